/*
 * Shows search result videos (Datum items) as rounded thumbnails and opens DetailActivity for the
 * tapped one. onCreateViewHolder inflates the row, and ButterKnife binds its views.
 * onBindViewHolder loads the thumbnail with Picasso and sets a listener on the row's LinearLayout,
 * which starts DetailActivity with the item's ID. complete(), the TimeConverterCallBack method,
 * configures GiraffePlayerActivity with a title and a list of start-time maps and plays a URL. The
 * recyclerViewHolder and view fields are overwritten on every create and bind.
 */
package com.garlerel.garlerel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.activity.DetailActivity;
import com.garlerel.garlerel.interfaces.TimeConverterCallBack;
import com.garlerel.garlerel.models.Datum;

import java.util.ArrayList;
import java.util.HashMap;

import tcking.github.com.giraffeplayer.GiraffePlayerActivity;

public class MySearchVideoAdapter extends RecyclerView.Adapter implements TimeConverterCallBack{

    private Activity mcontext;
    private ArrayList<Datum> videoArrayList;
    private LayoutInflater inflater = null;
    RecyclerViewHolder recyclerViewHolder;
    View view;

    /**
     * The list is kept by reference, so getItemCount and binding read whatever it holds when the
     * RecyclerView asks.
     */
    public MySearchVideoAdapter(Activity mcontext, ArrayList<Datum> videoArrayList) {
        this.mcontext = mcontext;
        this.videoArrayList = videoArrayList;
        inflater = (LayoutInflater) this.mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_search_video, parent, false);
        recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        recyclerViewHolder = (RecyclerViewHolder) holder;

        // An empty image string loads the video placeholder instead. getImage() must not be null,
        // or this line throws.
        if (!videoArrayList.get(position).getImage().equalsIgnoreCase(""))
        {
            Picasso.with(mcontext).load(videoArrayList.get(position).getImage())
                    .placeholder(R.drawable.video_placeholder)
                    .into(recyclerViewHolder.riv_videoSearchVideo);
        }
        else
        {
            Picasso.with(mcontext).load(R.drawable.video_placeholder).into(recyclerViewHolder.riv_videoSearchVideo);
        }

        // The listener reads the item at the position captured at bind time. getId() must be
        // non-null, since toString() is called on it.
        recyclerViewHolder.ll_videoPlaySearchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mcontext, DetailActivity.class);
                // DetailActivity receives the video ID as a string and "Search" as the caller
                // name.
                intent.putExtra("ID", videoArrayList.get(position).getId().toString());
                intent.putExtra("ActivityName", "Search");
                // Starting from mcontext needs no new-task flag, because mcontext is an Activity.
                mcontext.startActivity(intent);
            }
        });
    }


    @Override
    public void complete(ArrayList<HashMap<String, Integer>> videoStartEndModelArrayList, String name, String url) {

        // The player is configured from the Activity mcontext. name sets the title, the maps go to
        // setStartTimeArrayList as they are, and url is played.
        GiraffePlayerActivity.configPlayer(mcontext).setTitle(name).setStartTimeArrayList(videoStartEndModelArrayList).play(url);

    }

    @Override
    public int getItemCount() {
        // Row count is the list size, so an empty list shows no rows.
        return videoArrayList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_videoPlaySearchVideo)
        LinearLayout ll_videoPlaySearchVideo;
        @BindView(R.id.rl_videoPlaySearchVideo)
        RelativeLayout rl_videoPlaySearchVideo;
        @BindView(R.id.riv_videoSearchVideo)
        RoundedImageView riv_videoSearchVideo;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three @BindView fields through
            // MySearchVideoAdapter$RecyclerViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
