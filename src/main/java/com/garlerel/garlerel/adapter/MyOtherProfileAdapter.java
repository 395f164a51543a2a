/*
 * Shows a list of Video items as rounded thumbnails and starts playback when a row's play area is
 * tapped. onCreateViewHolder inflates the row, and ButterKnife binds its views. onBindViewHolder
 * loads the image with Picasso and sets a click listener. That listener passes the item's app
 * video, title, video and ID strings to a StartTimeConverter, with this adapter as its
 * TimeConverterCallBack. complete() is that callback method: it configures GiraffePlayerActivity
 * with a title and a list of start-time maps and plays a URL. The recyclerViewHolder and view
 * fields are overwritten on every create and bind, so they hold only the latest row.
 */
package com.garlerel.garlerel.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.interfaces.TimeConverterCallBack;
import com.garlerel.garlerel.models.Video;
import com.garlerel.garlerel.utilities.Functions;
import com.garlerel.garlerel.utilities.StartTimeConverter;

import java.util.ArrayList;
import java.util.HashMap;

import tcking.github.com.giraffeplayer.GiraffePlayerActivity;

public class MyOtherProfileAdapter extends RecyclerView.Adapter implements TimeConverterCallBack {

    private Activity mcontext;
    private ArrayList<Video> videoArrayList;
    private LayoutInflater inflater = null;
    String SessionID = "";
    RecyclerViewHolder recyclerViewHolder;
    View view;

    public MyOtherProfileAdapter(Activity mcontext, ArrayList<Video> videoArrayList) {
        this.mcontext = mcontext;
        this.videoArrayList = videoArrayList;
        inflater = (LayoutInflater) this.mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_other_profile, parent, false);
        recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        recyclerViewHolder = (RecyclerViewHolder) holder;

        SessionID = Functions.getPrefData("SessionID",mcontext);

        // An empty image string loads the video placeholder instead. getImage() must not return
        // null, or this line throws.
        if (!videoArrayList.get(position).getImage().equalsIgnoreCase(""))
        {
            Picasso.with(mcontext).load(videoArrayList.get(position).getImage())
                    .placeholder(R.drawable.video_placeholder)
                    .into(recyclerViewHolder.riv_videoOtherProfile);
        }
        else
        {
            Picasso.with(mcontext).load(R.drawable.video_placeholder).into(recyclerViewHolder.riv_videoOtherProfile);
        }

        recyclerViewHolder.rl_videoPlayOtherProfile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener reads the list at the position captured when the row was bound.
                // getVideo() and getId() must be non-null, since toString() is called on both.
                new StartTimeConverter(MyOtherProfileAdapter.this).callService(videoArrayList.get(position).getAppVideo(), mcontext, videoArrayList.get(position).getTitle(), videoArrayList.get(position).getVideo().toString(), videoArrayList.get(position).getId().toString());
            }
        });
    }


    @Override
    public void complete(ArrayList<HashMap<String, Integer>> videoStartEndModelArrayList, String name, String url) {

        // The player is configured from mcontext, which is an Activity. name sets the title, the
        // list of maps is handed to setStartTimeArrayList as it is, and url is what plays.
        GiraffePlayerActivity.configPlayer(mcontext).setTitle(name).setStartTimeArrayList(videoStartEndModelArrayList).play(url);

    }

    @Override
    public int getItemCount() {
        // The adapter keeps the constructor's list by reference, so changes to that list show up
        // here after a notify call.
        return videoArrayList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_videoOtherProfile)
        RoundedImageView riv_videoOtherProfile;
        @BindView(R.id.rl_videoPlayOtherProfile)
        RelativeLayout rl_videoPlayOtherProfile;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the two @BindView fields from itemView through
            // MyOtherProfileAdapter$RecyclerViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
