/*
 * Shows a list of User rows, each with an avatar, a name, a video count and a Yes/No contributed
 * flag, and opens OtherProfileActivity for the tapped row. onCreateViewHolder inflates
 * row_layout_detail and binds its views through RecyclerViewHolder, and onBindViewHolder fills
 * them from the list at the given position. The adapter keeps the caller's list object itself
 * rather than a copy, so changes the caller makes to it show once the adapter is notified.
 */
package com.garlerel.garlerel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.activity.OtherProfileActivity;
import com.garlerel.garlerel.models.User;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

public class MyDetailAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private LayoutInflater inflater = null;
    private ArrayList<User> dataArrayList;
    RecyclerViewHolder recyclerViewHolder;
    View view;

    public MyDetailAdapter(Context context, ArrayList<User> dataArrayList1, String ActivityName1) {
        mcontext = context;
        dataArrayList = dataArrayList1;
        // ActivityName is passed on unchanged as the "ActivityName" extra of every profile Intent
        // this adapter starts.
        ActivityName = ActivityName1;
        inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    String SessionId = "";
    String ActivityName;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params without attaching it,
        // since RecyclerView adds the row itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_detail, parent, false);
        recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        recyclerViewHolder = (RecyclerViewHolder) holder;

        // getImage() must not be null here. An empty string loads the placeholder drawable itself,
        // so a reused row never keeps the previous user's picture.
        if (!dataArrayList.get(position).getImage().equalsIgnoreCase("")) {
            Picasso.with(mcontext)
                    .load(dataArrayList.get(position).getImage())
                    .placeholder(R.drawable.following_0002_forma_1)
                    .into(recyclerViewHolder.riv_userImageDetail);
        } else {
            Picasso.with(mcontext)
                    .load(R.drawable.following_0002_forma_1)
                    .placeholder(R.drawable.following_0002_forma_1)
                    .into(recyclerViewHolder.riv_userImageDetail);
        }

        SessionId = Functions.getPrefData("SessionID", mcontext);

        // "1", in any case, adds " (Original)" to the name, so "sam" becomes "sam (Original)". "0",
        // null or any other value shows the name alone.
        if (dataArrayList.get(position).getIsOriginal() != null && dataArrayList.get(position).getIsOriginal().equalsIgnoreCase("1")) {
            recyclerViewHolder.tv_userNameDetail.setText(dataArrayList.get(position).getUsername() + " (Original)");
        } else {
            recyclerViewHolder.tv_userNameDetail.setText(dataArrayList.get(position).getUsername());
        }

        // getTotalVideo() must not be null. A count of 12, for example, shows as "12".
        recyclerViewHolder.tv_countVideosDetail.setText(dataArrayList.get(position).getTotalVideo().toString());

        // "1" shows Yes. "0" and any other value, including null, show No.
        if (dataArrayList.get(position).getCheckAppend() != null && dataArrayList.get(position).getCheckAppend().equalsIgnoreCase("1")) {
            recyclerViewHolder.tv_contriburedDetail.setText("Yes");
        } else {
            recyclerViewHolder.tv_contriburedDetail.setText("No");
        }

        // Each bind replaces the previous listener. The listener captures this position, so if
        // rows shift without a rebind, a tap opens the user now at that position.
        recyclerViewHolder.ll_userDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, OtherProfileActivity.class);
                // The id is sent as a string, so an id of 42 becomes the extra "42".
                intent.putExtra("ID", dataArrayList.get(position).getId().toString());
                intent.putExtra("ActivityName", ActivityName);
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataArrayList.size();
    }

    /**
     * Holds one row's views, which ButterKnife.bind fills through the matching ViewBinding class
     * when the holder is created.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_userImageDetail)
        RoundedImageView riv_userImageDetail;
        @BindView(R.id.tv_userNameDetail)
        TextView tv_userNameDetail;
        @BindView(R.id.tv_countVideosDetail)
        TextView tv_countVideosDetail;
        @BindView(R.id.ll_userDetail)
        LinearLayout ll_userDetail;
        @BindView(R.id.tv_contriburedDetail)
        TextView tv_contriburedDetail;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
