/*
 * Shows notifications as rows with their message and time, grey when unread (isRead 0) and white
 * when read (1). Tapping a row sends a read call for an unread item and opens a screen chosen by
 * the notification type. The list is held by reference: a confirmed read sets isRead on the item
 * in place and rebinds that row. ActivityName is passed along to every screen opened.
 */
package com.garlerel.garlerel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.activity.DetailActivity;
import com.garlerel.garlerel.activity.FriendRequestActivity;
import com.garlerel.garlerel.activity.OtherProfileActivity;
import com.garlerel.garlerel.apiCallBack.LikeUnlikeCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.Notification;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyNotificationAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    View view;
    RecyclerViewHolder recyclerViewHolder;
    private LayoutInflater inflater;
    private ArrayList<Notification> notificationArrayList;
/**
 * Set again from the tapped item on every click.
 */
private String type="";
    private String SessionID = "";
    private String ActivityName = "";


    public MyNotificationAdapter(Context mcontext, ArrayList<Notification> notificationArrayList, String ActivityName) {
        inflater = null;
        this.ActivityName = ActivityName;
        this.mcontext = mcontext;
        this.notificationArrayList = notificationArrayList;
        inflater = (LayoutInflater) this.mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, so the RecyclerView can add it with the
        // parent's layout params.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_notoification, parent, false);
        recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        this.recyclerViewHolder = (RecyclerViewHolder) holder;
        recyclerViewHolder.tv_typeNotification.setText(notificationArrayList.get(position).getMessage());
        recyclerViewHolder.tv_timeNotification.setText(notificationArrayList.get(position).getUpdatedAt());

        Log.d("TAG", "onBindViewHolder: "+notificationArrayList.get(position).getIsRead());
        // Values other than 0 or 1 leave the background untouched, so a reused row keeps the
        // colour of the item it last showed.
        if (notificationArrayList.get(position).getIsRead()==0) {
            recyclerViewHolder.ll_notification.setBackgroundColor(Color.LTGRAY);
        } else if (notificationArrayList.get(position).getIsRead()==1) {
            recyclerViewHolder.ll_notification.setBackgroundColor(Color.WHITE);
        }

        recyclerViewHolder.ll_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This asks for every row, and then this row, to be redrawn. No item data changes
                // at this point.
                notifyDataSetChanged();
                notifyItemChanged(position);
                // The session id is read from preferences at click time.
                SessionID = Functions.getPrefData("SessionID", mcontext);
                // mcontext must be an Activity for this cast and for startActivityForResult.
                Activity activity = (Activity) mcontext;

                // Only unread items trigger the read call. The local item is marked read once the
                // server confirms it.
                if (notificationArrayList.get(position).getIsRead()==0) {
                    // The read call is asynchronous, so the screen below opens without waiting for
                    // it. The row turns white only after the reply.
                    apiNotificationRead(SessionID, notificationArrayList.get(position).getId().toString(),position);
                }
                // 1 opens the friend request, 2 the sender's profile, 4 and 5 the video detail
                type=notificationArrayList.get(position).getType();
                // Types other than 1, 2, 4 and 5, for example "3", only send the read call and
                // open nothing.
                if (type.equalsIgnoreCase("1")){
                    Log.d("TAG", "onClick: Type 1 "+notificationArrayList.get(position).getSenderId().toString());
                    Intent intent = new Intent(mcontext, FriendRequestActivity.class);
                    intent.putExtra("ID",notificationArrayList.get(position).getSenderId().toString());
                    intent.putExtra("ActivityName", ActivityName);
                    // All branches use request code 111, so the hosting activity receives every
                    // result under the same code.
                    activity.startActivityForResult(intent, 111);
                }
                else if (type.equalsIgnoreCase("2")){
                    Log.d("TAG", "onClick: Type 2 "+notificationArrayList.get(position).getSenderId().toString());
                    Intent intent = new Intent(mcontext, OtherProfileActivity.class);
                    intent.putExtra("ID",notificationArrayList.get(position).getSenderId().toString());
                    intent.putExtra("ActivityName", ActivityName);
                    activity.startActivityForResult(intent, 111);
                }
                else if (type.equalsIgnoreCase("4")){
                    Log.d("TAG", "onClick: Type 4 "+notificationArrayList.get(position).getId().toString());
                    Intent intent = new Intent(mcontext, DetailActivity.class);
                    // For types 4 and 5 the extra "ID" carries the video id. The notification id
                    // appears only in the log.
                    intent.putExtra("ID",notificationArrayList.get(position).getVideoId().toString());
                    intent.putExtra("ActivityName", ActivityName);
                    activity.startActivityForResult(intent, 111);

                }
                else if (type.equalsIgnoreCase("5")){
                    Log.d("TAG", "onClick: Type 5 "+notificationArrayList.get(position).getId().toString());
                    Intent intent = new Intent(mcontext, DetailActivity.class);
                    intent.putExtra("ID",notificationArrayList.get(position).getVideoId().toString());
                    intent.putExtra("ActivityName", ActivityName);
                    activity.startActivityForResult(intent, 111);
                }
            }
        });
    }

    /**
     * Marks one notification read. Without network nothing is sent, a result of 1 marks the item at
     * position read and rebinds its row, and a failed call is ignored.
     */
    public void apiNotificationRead(final String SessionID, String Id, final int position) {
        // Without a network connection the item simply stays unread.
        if (Functions.isNetworkAvailabale(mcontext)) {
            API api = App.retrofit.create(API.class);
            Call<LikeUnlikeCallBack> readNotificationBackCall = api.readNotification(SessionID,
                    Id);
            readNotificationBackCall.enqueue(new Callback<LikeUnlikeCallBack>() {
                @Override
                public void onResponse(Call<LikeUnlikeCallBack> call, Response<LikeUnlikeCallBack> response) {
                    Log.d("TAG", "onResponse: SSID"+SessionID);
                    if (Functions.isErrorReply(mcontext, response)) {
                        return;
                    }
                    // A result other than 1 leaves isRead at 0, so the row stays grey.
                    if (response.body().getResult()==1) {
                        // This updates the item in the caller's list. notifyItemChanged then
                        // rebinds the row, which turns white under the isRead 1 branch.
                        notificationArrayList.get(position).setIsRead(1);
                        notifyItemChanged(position);
                        Log.d("TAG", "onResponse: " +
                                ""+ notificationArrayList.get(position).getIsRead().toString());
                    }
                }
                @Override
                public void onFailure(Call<LikeUnlikeCallBack> call, Throwable t) {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list held by reference.
        return notificationArrayList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_typeNotification)
        TextView tv_typeNotification;
        @BindView(R.id.tv_timeNotification)
        TextView tv_timeNotification;
        @BindView(R.id.ll_notification)
        LinearLayout ll_notification;

        /**
         * ButterKnife fills the three fields from itemView when the holder is built. A missing id
         * in the row layout throws.
         */
        public RecyclerViewHolder(View itemView) 
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
