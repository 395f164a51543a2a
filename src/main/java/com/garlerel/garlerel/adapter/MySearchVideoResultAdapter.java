/*
 * Fills each row of a search-result list from one Datum: user avatar and video thumbnail through
 * Picasso, name, counts, title, description, date, total clip length, and a nested comment list
 * with its own adapter. Taps open the profile, comment or detail screen for result, passing the
 * item's IDs as extras. Tapping the play area hands the item's clips to StartTimeConverter, which
 * calls complete() on this adapter, and complete() starts the player. videoArrayList is the only
 * data source, and both getItemCount and every bind read it by position.
 */
package com.garlerel.garlerel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.activity.CommentActivity;
import com.garlerel.garlerel.activity.DetailActivity;
import com.garlerel.garlerel.activity.OtherProfileActivity;
import com.garlerel.garlerel.interfaces.TimeConverterCallBack;
import com.garlerel.garlerel.models.AppVideo;
import com.garlerel.garlerel.models.CommentView;
import com.garlerel.garlerel.models.Datum;
import com.garlerel.garlerel.utilities.StartTimeConverter;

import java.util.ArrayList;
import java.util.HashMap;

import tcking.github.com.giraffeplayer.GiraffePlayerActivity;

/**
 * Implementing TimeConverterCallBack lets StartTimeConverter report back to this adapter through
 * complete().
 */
public class MySearchVideoResultAdapter extends RecyclerView.Adapter implements TimeConverterCallBack {
    /**
     * An Activity rather than a plain Context, because the click handlers call
     * startActivityForResult on it.
     */
    private Activity mcontext;
    /**
     * The constructor stores the caller's list as passed, so later changes the caller makes to it
     * show in getItemCount and in later binds.
     */
    private ArrayList<Datum> videoArrayList;
    private ArrayList<Datum> filterArrayList;
    /**
     * Overwritten by each create and each bind, so it refers only to the most recently handled
     * row.
     */
    RecyclerViewHolder recyclerViewHolder;
    /**
     * Set from the bound item's like count on every bind, so it holds the value of the last row
     * bound.
     */
    private int likePlus = 0;
    private LayoutInflater inflater = null;
    private ArrayList<AppVideo> appVideoArrayList;
    ArrayList<CommentView> commentViewArrayList;
    View view;
    MyCommentViewAdapter adapterCommentView;


    public MySearchVideoResultAdapter(Activity mcontext, ArrayList<Datum> videoArrayList) {
        this.mcontext = mcontext;
        this.videoArrayList = videoArrayList;

        inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent is passed only so
     * the row's layout params are resolved.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_search_video_result, parent, false);
        recyclerViewHolder = new RecyclerViewHolder(view);

        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates RecyclerViewHolder
        // instances.
        recyclerViewHolder = (RecyclerViewHolder)holder;
        // Final local copy so the anonymous click listeners below can reach the activity.
        final Activity activity = mcontext;

        // An empty avatar URL falls back to the profile placeholder drawable; the video
        // placeholder shows while either image loads.
        if(!videoArrayList.get(position).getAppuser().getImage().equalsIgnoreCase("")) {
            Picasso.with(mcontext).load(videoArrayList.get(position).getAppuser().getImage()).placeholder(R.drawable.video_placeholder).into(recyclerViewHolder.riv_userImageSearchVideoResult);
        } else{
            Picasso.with(mcontext).load(R.drawable.profile_placeholder).placeholder(R.drawable.video_placeholder).into(recyclerViewHolder.riv_userImageSearchVideoResult);
        }

        // Same rule for the thumbnail: an empty URL loads the video placeholder itself.
        if(!videoArrayList.get(position).getImage().equalsIgnoreCase("")) {
            Picasso.with(mcontext).load(videoArrayList.get(position).getImage()).placeholder(R.drawable.video_placeholder).into(recyclerViewHolder.riv_videoSearchVideoResult);
        } else {
            Picasso.with(mcontext).load(R.drawable.video_placeholder).into(recyclerViewHolder.riv_videoSearchVideoResult);
        }

        recyclerViewHolder.tv_userNameSearchVideoResult.setText(videoArrayList.get(position).getAppuser().getUsername());
        recyclerViewHolder.tv_commentCountSearchVideoResult.setText(""+videoArrayList.get(position).getTotalComment());
        likePlus = videoArrayList.get(position).getTotalLike();
        // likePlus is an int, so "" + likePlus turns it into text; a bare int given to setText
        // would be read as a string resource ID.
        recyclerViewHolder.tv_likeCountSearhVideoResult.setText(""+likePlus);
        recyclerViewHolder.tv_videoTitleSearchVideoResult.setText(videoArrayList.get(position).getDescription());
        recyclerViewHolder.tv_titleSearchVideoResult.setText(videoArrayList.get(position).getTitle());
        recyclerViewHolder.tv_countViewSearchVideoResult.setText(videoArrayList.get(position).getTotalView().toString());
        recyclerViewHolder.tv_DurationOfViewVideoSearchVideoResult.setText(videoArrayList.get(position).getChangeDate().toString());

        appVideoArrayList = new ArrayList<>();
        appVideoArrayList =(ArrayList<AppVideo>) videoArrayList.get(position).getAppVideo();
        // The cast requires getAppVideo() to return an ArrayList; with no clips the duration text
        // is cleared.
        if(appVideoArrayList.size()>0) {
            // Total length is the sum of all clip durations, rounded to whole seconds
            double TotalDuration = 0;
            for (int i = 0; i < appVideoArrayList.size(); i++) {
                TotalDuration = TotalDuration + appVideoArrayList.get(i).getDuration();
            }
            // Example: clips of 2.4 and 3.3 sum to 5.7, Math.round gives 6, and the row shows "6
            // Sec."; the long from Math.round is narrowed to int.
            int totalDuration = (int) Math.round(TotalDuration);
                recyclerViewHolder.tv_totalDurationSearchVideoResult.setText(totalDuration + " Sec.");
        } else {
            recyclerViewHolder.tv_totalDurationSearchVideoResult.setText("");
        }

        commentViewArrayList = new ArrayList<>();
        commentViewArrayList =(ArrayList<CommentView>) videoArrayList.get(position).getComment();
        // A new comment adapter is built on every bind and also receives the video's description.
        adapterCommentView = new MyCommentViewAdapter(mcontext,commentViewArrayList,videoArrayList.get(position).getDescription());
        recyclerViewHolder.recyclerCommentViewSearchVideoResult.setLayoutManager( new LinearLayoutManager(mcontext));
        recyclerViewHolder.recyclerCommentViewSearchVideoResult.setAdapter(adapterCommentView);
        // Tells the nested list that changes to its items do not change its own size.
        recyclerViewHolder.recyclerCommentViewSearchVideoResult.setHasFixedSize(true);

        // setOnClickListener replaces any listener left on a recycled row, so each tap acts on the
        // item bound last.
        recyclerViewHolder.tv_userNameSearchVideoResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, OtherProfileActivity.class);
                intent.putExtra("ID", videoArrayList.get(position).getAppuserId().toString());
                intent.putExtra("ActivityName", "Search");
                // The profile, comment and detail launches all use request code 111, so the result
                // handler cannot tell them apart by the code alone.
                activity.startActivityForResult(intent,111);
                Log.d("TAG", "onClick: "+activity.getPackageName());
            }
        });

        recyclerViewHolder.rl_videoPlaySearchVideoResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new converter on each tap, given this adapter as its callback, so its result
                // arrives in complete().
                StartTimeConverter startTimeConverter = new StartTimeConverter(MySearchVideoResultAdapter.this);
                // Passes the clip list, the activity, the title, the video URL as text and the
                // item ID as text.
                startTimeConverter.callService(videoArrayList.get(position).getAppVideo(), mcontext, videoArrayList.get(position).getTitle(), videoArrayList.get(position).getVideo().toString(),videoArrayList.get(position).getId().toString());
            }
        });

        recyclerViewHolder.ib_commentSearhVideoResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, CommentActivity.class);
                // The ID extra is built by string concatenation, while the other two screens use
                // toString().
                intent.putExtra("ID", ""+videoArrayList.get(position).getId());
                intent.putExtra("VideoName", videoArrayList.get(position).getDescription());
                activity.startActivityForResult(intent,111);
            }
        });

        recyclerViewHolder.tv_viewDetailSearchVideoResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, DetailActivity.class);
                intent.putExtra("ID", videoArrayList.get(position).getId().toString());
                intent.putExtra("ActivityName", "Search");
                activity.startActivityForResult(intent,111);
            }
        });

    }

    /**
     * Called through TimeConverterCallBack with the title and URL given to callService; it sets
     * the player title and the start-time list, then plays the URL.
     */
    @Override
    public void complete(ArrayList<HashMap<String, Integer>> videoStartEndModelArrayList, String name, String url) {
        GiraffePlayerActivity.configPlayer(mcontext).setTitle(name).setStartTimeArrayList(videoStartEndModelArrayList).play(url);
    }

    @Override
    public int getItemCount() {
        return videoArrayList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_userImageSearchVideoResult)
        RoundedImageView riv_userImageSearchVideoResult;
        @BindView(R.id.tv_userNameSearchVideoResult)
        TextView tv_userNameSearchVideoResult;
        @BindView(R.id.rl_videoPlaySearchVideoResult)
        RelativeLayout rl_videoPlaySearchVideoResult;
        @BindView(R.id.riv_videoSearchVideoResult)
        RoundedImageView riv_videoSearchVideoResult;
        @BindView(R.id.ib_commentSearchVideoResult)
        ImageButton ib_commentSearhVideoResult;
        @BindView(R.id.tv_commentCountSearchVideoResult)
        TextView tv_commentCountSearchVideoResult;
        @BindView(R.id.ib_likeSearchVideoResult)
        ImageButton ib_likeSearchVideoResult;
        @BindView(R.id.tv_likeCountSearchVideoResult)
        TextView tv_likeCountSearhVideoResult;
        @BindView(R.id.ib_shareSearchVideoResult)
        ImageButton ib_shareSearchVideoResult;
        @BindView(R.id.tv_videoTitleSearchVideoResult)
        TextView tv_videoTitleSearchVideoResult;
        @BindView(R.id.recyclerCommentViewSearchVideoResult)
        RecyclerView recyclerCommentViewSearchVideoResult;
        @BindView(R.id.tv_viewDetailSearchVideoResult)
        TextView tv_viewDetailSearchVideoResult;
        @BindView(R.id.tv_titleSearchVideoResult)
        TextView tv_titleSearchVideoResult;
        @BindView(R.id.tv_countViewSearchVideoResult)
        TextView tv_countViewSearchVideoResult;
        @BindView(R.id.tv_DurationOfViewVideoSearchVideoResult)
        TextView tv_DurationOfViewVideoSearchVideoResult;
        @BindView(R.id.tv_totalDurationSearchVideoResult)
        TextView tv_totalDurationSearchVideoResult;
        @BindView(R.id.iv_viewVideoSearchVideoResult)
        ImageView iv_viewVideoSearchVideoResult;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
