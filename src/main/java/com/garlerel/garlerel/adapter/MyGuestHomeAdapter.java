/*
 * Shows a feed of posts in a RecyclerView for a user who has not logged in. Each row shows a cover
 * image, the poster's avatar and name, counts, a description, a date, the summed clip duration,
 * and a nested list of comments. Sharing and playing work directly: play hands the post's clips to
 * StartTimeConverter, which gets this adapter as its callback, and complete then opens
 * GiraffePlayerActivity. Like, comment, name and view-detail taps all show the same login-required
 * dialog. The holder, likePlus, appVideoArrayList, commentArrayList and adapterCommentView fields
 * are overwritten on every bind, so they only ever describe the most recently bound row.
 */
package com.garlerel.garlerel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.test.espresso.core.deps.guava.eventbus.EventBus;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.garlerel.garlerel.interfaces.TimeConverterCallBack;
import com.garlerel.garlerel.models.AppVideo;
import com.garlerel.garlerel.models.CommentView;
import com.garlerel.garlerel.models.Datum;
import com.garlerel.garlerel.utilities.StartTimeConverter;

import java.util.ArrayList;
import java.util.HashMap;

import tcking.github.com.giraffeplayer.GiraffePlayerActivity;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder has to cast its holder argument
 * itself.
 */
public class MyGuestHomeAdapter extends RecyclerView.Adapter implements TimeConverterCallBack {

    /**
     * Shared by create and bind, so it holds whichever holder was created or bound last, not a
     * particular row's holder.
     */
    RecyclerViewHolder holder;
    /**
     * Holds the like count of the last bound row; it is only used to fill that row's like text.
     */
    private int likePlus = 0;
    View view;
    private Activity mcontext;
    private ArrayList<Datum> homeArrayList;
    private ArrayList<CommentView> commentArrayList;
    private LayoutInflater inflaterHome = null;
    /**
     * Kept from the constructor, but no method shown here reads it.
     */
    EventBus eventBus;
    MyCommentViewAdapter adapterCommentView;
    ArrayList<AppVideo> appVideoArrayList;




    /**
     * The list is kept by reference, so changes made to it by the caller show up here once the
     * caller notifies the adapter.
     */
    public MyGuestHomeAdapter(ArrayList<Datum> homeArrayList, Activity mcontext, EventBus eventBus) {
        this.mcontext = mcontext;
        this.homeArrayList = homeArrayList;
        this.eventBus=eventBus;
        inflaterHome = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    /**
     * Inflates row_layout_home into the parent without attaching it, because RecyclerView attaches
     * rows itself. The holder constructor then binds its views.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_home, parent, false);
        holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {

        // The cast only succeeds because onCreateViewHolder creates nothing but RecyclerViewHolder
        // instances.
        holder = (RecyclerViewHolder) holder1;

        // A non-empty cover URL is loaded with a placeholder shown meanwhile; otherwise a bundled
        // drawable is shown instead. Both branches load into the view, so a recycled row never
        // keeps a previous post's image.
        if (!homeArrayList.get(position).getImage().equalsIgnoreCase("")) {
            Picasso.with(mcontext).
                    load(homeArrayList.get(position).getImage())
                    .placeholder(R.drawable.video_placeholder).
                    into(holder.riv_videoHome);
        }
        else {
            Picasso.with(mcontext)
                    .load(R.drawable.profile_placeholder).
                    placeholder(R.drawable.video)
                    .into(holder.riv_videoHome);
        }
       // The same rule applies to the poster's avatar.
       if (!homeArrayList.get(position).getAppuser().getImage().equals("")){
            Picasso.with(mcontext)
                    .load(homeArrayList.get(position).getAppuser().getImage())
                    .placeholder(R.drawable.video_placeholder)
                    .into(holder.riv_userImageHome);
        }
        else {
            Picasso.with(mcontext)
                    .load(R.drawable.profile_placeholder)
                    .placeholder(R.drawable.video_placeholder)
                    .into(holder.riv_userImageHome);
        }
        likePlus = homeArrayList.get(position).getTotalLike();
        holder.tv_commentCountHome.setText(homeArrayList.get(position).getTotalComment().toString());

        // Prefixing with an empty string turns the int into text; passing the bare int to setText
        // would be taken as a string resource id.
        holder.tv_likeCountHome.setText(""+likePlus);
        holder.tv_userNameHome.setText(homeArrayList.get(position).getAppuser().getName());
        holder.tv_videoTitleHome.setText(homeArrayList.get(position).getDescription());
        holder.tv_countViewHome.setText(homeArrayList.get(position).getTotalView().toString());
        holder.tv_DurationOfViewVideoHome.setText(homeArrayList.get(position).getChangeDate().toString());

        appVideoArrayList=new ArrayList<>();
        // The cast requires the model to return an ArrayList; any other List type throws
        // ClassCastException here.
        appVideoArrayList= (ArrayList<AppVideo>) homeArrayList.get(position).getAppVideo();

        // The total duration text is set when the post has at least one clip, and cleared otherwise.
        if(appVideoArrayList.size()>0)
        {
            int totalDuration;
            double TotalDuration = 0;


            // Durations are summed as doubles and rounded only once at the end. For example, clips
            // of 12.4 and 7.3 add to 19.7, which rounds to 20 and shows as "20 Sec.".
            for (int i=0;i<appVideoArrayList.size();i++)
                TotalDuration=TotalDuration+appVideoArrayList.get(i).getDuration();

            // Math.round on a double returns a long, so the cast narrows it to int.
            totalDuration= (int) Math.round(TotalDuration);

            holder.tv_totalDurationHome.setText(totalDuration+" Sec.");
        }
        else
            holder.tv_totalDurationHome.setText("");


        commentArrayList = new ArrayList<>();
        commentArrayList = (ArrayList<CommentView>) homeArrayList.get(position).getComment();

        // A new comments adapter is built for each bind, so the nested list always reflects the
        // comments of the row now shown.
        adapterCommentView = new MyCommentViewAdapter(mcontext, commentArrayList,"");
        holder.recyclerCommentViewHome.setAdapter(adapterCommentView);
        holder.recyclerCommentViewHome.setLayoutManager(new LinearLayoutManager(mcontext));
        // Allowed because the nested list's size does not depend on its content; this lets
        // RecyclerView skip some layout passes.
        holder.recyclerCommentViewHome.setHasFixedSize(true);



          /* ---------- Share button work on click of row image_button ---------- */

        holder.ib_shareHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path;
                Uri videoUri;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                // position is the one captured at bind time. If the list changes without this row
                // being rebound, the tap acts on whichever post now sits at that index.
                path = homeArrayList.get(position).getVideo().toString();
                videoUri=Uri.parse(path);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                mcontext.startActivity(Intent.createChooser(intent, "Share video Using"));
            }
        });
         /* ---------- Comment imageButton click: guests are asked to log in. ---------- */
        holder.ib_commentHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertBox();
            }
        });
         /* ---------- Play the row's video on click ---------- */


        holder.rl_videoPlayHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the clips, activity, poster name and video URL along with an empty
                // string. This adapter serves as the TimeConverterCallBack, whose complete method
                // below starts playback.
                new StartTimeConverter(MyGuestHomeAdapter.this).callService(homeArrayList.get(position).getAppVideo(), mcontext,
                                                                                homeArrayList.get(position).getAppuser().getName(),
                                                                                homeArrayList.get(position).getVideo().toString(),"");

            }
        });
         /* ---------- name textview click: guests are asked to log in. ---------- */

        holder.tv_userNameHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertBox();
            }
        });
         /* ---------- view detail click: guests are asked to log in. ---------- */

        holder.tv_viewDetailHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertBox();

            }
        });
         /* ---------- like button click: guests are asked to log in. ---------- */

        holder.ib_likeHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertBox();

            }
        });
    }

    @Override
    public void complete(ArrayList<HashMap<String, Integer>> videoStartEndModelArrayList,String name,String url) {
        // Gives the player a title and the list of start and end maps, then plays the URL; the
        // name and URL are the ones received in the callback.
        GiraffePlayerActivity.configPlayer(mcontext).setTitle(name).setStartTimeArrayList(videoStartEndModelArrayList).play(url);
    }


    /*---- You are login first message will appear. -*/

    public void alertBox(){
        // The OK listener has an empty body; the dialog still closes, because a dialog button
        // dismisses the dialog by default.
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setMessage("You have to login first")
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
        // Create the AlertDialog object and show it
        AlertDialog alert = builder.create();

        alert.show();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // Throws a NullPointerException if the list passed to the constructor was null.
        return homeArrayList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_videoPlayHome)
        RelativeLayout rl_videoPlayHome;

        @BindView(R.id.riv_userImageHome)
        RoundedImageView riv_userImageHome;

        @BindView(R.id.tv_userNameHome)
        TextView tv_userNameHome;

        @BindView(R.id.ib_commentHome)
        ImageButton ib_commentHome;

        @BindView(R.id.ib_likeHome)
        ImageButton ib_likeHome;

        @BindView(R.id.tv_commentCountHome)
        TextView tv_commentCountHome;

        @BindView(R.id.tv_likeCountHome)
        TextView tv_likeCountHome;

        @BindView(R.id.ib_shareHome)
        ImageButton ib_shareHome;

        @BindView(R.id.tv_viewDetailHome)
        TextView tv_viewDetailHome;

        @BindView(R.id.recyclerCommentViewHome)
        RecyclerView recyclerCommentViewHome;

        @BindView(R.id.riv_videoHome)
        RoundedImageView riv_videoHome;

        @BindView(R.id.tv_videoTitleHome)
        TextView tv_videoTitleHome;

        @BindView(R.id.iv_playHome)
        ImageView iv_playHome;

        @BindView(R.id.tv_countViewHome)
        TextView tv_countViewHome;

        @BindView(R.id.tv_DurationOfViewVideoHome)
        TextView tv_DurationOfViewVideoHome;

        @BindView(R.id.tv_totalDurationHome)
        TextView tv_totalDurationHome;

        @BindView(R.id.iv_viewVideohome)
        ImageView iv_viewVideohome;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            // Has to run before any bind or listener code reads these fields; until then they are
            // null.
            ButterKnife.bind(this,itemView);

        }
    }
}
