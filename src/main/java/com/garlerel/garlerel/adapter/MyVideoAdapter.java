package com.garlerel.garlerel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.activity.CommentActivity;
import com.garlerel.garlerel.activity.DetailActivity;
import com.garlerel.garlerel.activity.EditVideoActivity;
import com.garlerel.garlerel.activity.OtherProfileActivity;
import com.garlerel.garlerel.apiCallBack.LikeUnlikeCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.interfaces.TimeConverterCallBack;
import com.garlerel.garlerel.models.AppVideo;
import com.garlerel.garlerel.models.CommentView;
import com.garlerel.garlerel.models.MyVideoDatum;
import com.garlerel.garlerel.utilities.Functions;
import com.garlerel.garlerel.utilities.StartTimeConverter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tcking.github.com.giraffeplayer.GiraffePlayerActivity;

/**
 * Shows the user's videos, each with a nested comment list. It also receives start-time results
 * from StartTimeConverter to launch the player.
 */
public class MyVideoAdapter extends RecyclerView.Adapter implements TimeConverterCallBack {
    /**
     * Last inflated row view.
     */
    View view;
    /**
     * Activity hosting the list.
     */
    private Activity mcontext;
    /**
     * It is use to list the friends
     */
    public String[] friendArray = new String[0];
    String SessionID = "";
    /**
     * Set the like plus and minus
     */
    private int likePlus = 0;
    String friendsName = "";
    String ActivityName = "";
    /**
     * It is use to access data through the method.
     */
    RecyclerViewHolder recyclerViewHolder;
    /**
     * Layout inflater obtained from the activity.
     */
    private LayoutInflater inflater = null;
    /**
     * It is use to set the my Video model ArrayList and Add the all data in this
     */
    private ArrayList<MyVideoDatum> myVideoArrayList;
    /**
     * It is use to set the app Video model ArrayList and Add the all data in this
     */
    ArrayList<AppVideo> appVideoArrayList;
    /**
     * It is use to set the View Adapter
     */
    MyCommentViewAdapter adapterCommentView;
    /**
     * Comments shown under the current video.
     */
    ArrayList<CommentView> commentViewArrayList;


    /**
     * Create the Constructor for initialise the main data.
     *
     * @param context
     * @param myVideoArrayList
     * @param ActivityName
     */
    public MyVideoAdapter(Activity context, ArrayList<MyVideoDatum> myVideoArrayList,String ActivityName) {
        this.ActivityName = ActivityName;
        mcontext = context;
        this.myVideoArrayList = myVideoArrayList;
        // This inflater comes from the activity, but rows are inflated through the parent's
        // context in onCreateViewHolder.
        inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_my_video, parent, false);
        // The field always holds the most recently created or bound holder.
        recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        recyclerViewHolder = (RecyclerViewHolder) holder;
        SessionID = Functions.getPrefData("SessionID", mcontext);
        // An empty image URL loads the placeholder instead, so a reused view drops its old image.
        if (!myVideoArrayList.get(position).getAppuserImage().equalsIgnoreCase("")) {
            Picasso.with(mcontext).load(myVideoArrayList.get(position).getAppuserImage()).placeholder(R.drawable.video_placeholder).into(recyclerViewHolder.riv_userImageMyVideo);

        } else {
            Picasso.with(mcontext).load(R.drawable.profile_placeholder).into(recyclerViewHolder.riv_userImageMyVideo);
        }
        if (!myVideoArrayList.get(position).getImage().equalsIgnoreCase("")) {
            Picasso.with(mcontext).load(myVideoArrayList.get(position).getImage()).placeholder(R.drawable.video_placeholder).into(recyclerViewHolder.riv_videoMyVideo);
        } else {
            Picasso.with(mcontext).load(R.drawable.video_placeholder).into(recyclerViewHolder.riv_videoMyVideo);
        }

        // Type is compared ignoring case; only "private" hides the share button, and any other
        // value shows it.
        if (myVideoArrayList.get(position).getType().equalsIgnoreCase("private")) {
            recyclerViewHolder.ib_shareMyVideo.setVisibility(View.GONE);
        } else {
            recyclerViewHolder.ib_shareMyVideo.setVisibility(View.VISIBLE);
        }
        // likePlus is a single shared field, overwritten by every bind and every like response;
        // the row's count comes from the model here.
        likePlus = myVideoArrayList.get(position).getTotalLike();
        recyclerViewHolder.tv_userNameMyVideo.setText(myVideoArrayList.get(position).getAppuser());
        recyclerViewHolder.tv_commentCountMyVideo.setText("" + myVideoArrayList.get(position).getTotalComment());
        recyclerViewHolder.tv_likeCountMyVideo.setText("" + likePlus);
        recyclerViewHolder.tv_videoTitleMyVideo.setText(myVideoArrayList.get(position).getDescription());
        recyclerViewHolder.tv_titleMyVideo.setText(myVideoArrayList.get(position).getTitle());
        recyclerViewHolder.tv_countViewMyVideo.setText(myVideoArrayList.get(position).getTotalView().toString());
        recyclerViewHolder.tv_DurationOfViewVideoMyVideo.setText(myVideoArrayList.get(position).getChangeDate().toString());
        // The cast needs getAppVideo() to hold an ArrayList at runtime, or a ClassCastException is
        // thrown.
        appVideoArrayList = new ArrayList<>();
        appVideoArrayList = (ArrayList<AppVideo>) myVideoArrayList.get(position).getAppVideo();
        // Total play time is the sum of all clip durations, rounded to whole seconds. For example,
        // 12.4 + 7.3 = 19.7 shows "20 Sec.". With no clips the text view is cleared.
        if (appVideoArrayList.size() > 0) {
            double TotalDuration = 0.0;
            for (int i = 0; i < appVideoArrayList.size(); i++) {
                TotalDuration = TotalDuration + appVideoArrayList.get(i).getDuration();
            }
            int totalDuration = (int) Math.round(TotalDuration);
            recyclerViewHolder.tv_totalDurationMyVideo.setText(totalDuration + " Sec.");
        } else {
            recyclerViewHolder.tv_totalDurationMyVideo.setText("");
        }
        commentViewArrayList = new ArrayList<>();
        // As above, the cast needs getComment() to hold an ArrayList at runtime.
        commentViewArrayList = (ArrayList<CommentView>) myVideoArrayList.get(position).getComment();
        // Each bind builds a fresh comment adapter for this row's comments, so the nested list
        // always matches the bound video.
        adapterCommentView = new MyCommentViewAdapter(mcontext, commentViewArrayList, myVideoArrayList.get(position).getDescription());
        recyclerViewHolder.recyclerCommentViewMyVideo.setLayoutManager(new LinearLayoutManager(mcontext));
        recyclerViewHolder.recyclerCommentViewMyVideo.setAdapter(adapterCommentView);
        // This tells the nested list that changes to its contents do not change its own size.
        recyclerViewHolder.recyclerCommentViewMyVideo.setHasFixedSize(true);
        recyclerViewHolder.tv_userNameMyVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUserName(position);
            }
        });
        recyclerViewHolder.rl_videoPlayMyVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickVideoPlay(position);
            }
        });
        recyclerViewHolder.ib_commentMyVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickComment(position);
            }
        });

        // Only 1 and 0 set the icon; any other value leaves the icon from the previous bind.
        if (myVideoArrayList.get(position).getIsLike().intValue() == 1){
            recyclerViewHolder.ib_likeMyVideo.setImageResource(R.drawable.liked);
        }
        else if (myVideoArrayList.get(position).getIsLike().intValue() == 0) {
            recyclerViewHolder.ib_likeMyVideo.setImageResource(R.drawable.like);
        }
        recyclerViewHolder.ib_likeMyVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SessionID is read again on each bind, so the click sends the value stored at the
                // last bind.
                onClickLike(position, SessionID);
            }
        });
        recyclerViewHolder.ib_shareMyVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickShare(position);
            }
        });
        recyclerViewHolder.btn_editMyVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEdit(position);
            }
        });
        recyclerViewHolder.tv_viewDetailMyVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickViewDetail(position);
            }
        });
    }

    /**
     * This is onClick method
     */
    private void onClickUserName(int position) {
        Intent inProfile = new Intent(mcontext, OtherProfileActivity.class);
        inProfile.putExtra("ID", myVideoArrayList.get(position).getAppuserId().toString());
        // All four screens are started with request code 111, so the host activity cannot tell
        // them apart by code alone.
        mcontext.startActivityForResult(inProfile, 111);
    }

    /**
     * This is onClick method
     */
    private void onClickVideoPlay(int position) {
         // This adapter is passed as the TimeConverterCallBack; playback starts when complete() is
         // called with the computed start times.
         new StartTimeConverter(MyVideoAdapter.this).callService(myVideoArrayList.get(position).getAppVideo(),mcontext,myVideoArrayList.get(position).getAppuser(),myVideoArrayList.get(position).getVideo().toString(),myVideoArrayList.get(position).getId().toString());
    }

    /**
     * This is onClick method
     */
    private void onClickComment(int position) {
        Intent inComment = new Intent(mcontext, CommentActivity.class);
        inComment.putExtra("ID", myVideoArrayList.get(position).getId().toString());
        inComment.putExtra("VideoName", myVideoArrayList.get(position).getDescription());
        mcontext.startActivityForResult(inComment, 111);
    }

    /**
     * This is onClick method
     */
    private void onClickLike(final int position, String sessionID) {
        // With no network the tap does nothing and shows no message.
        if (Functions.isNetworkAvailabale(mcontext)) {
            API api = App.retrofit.create(API.class);
            Call<LikeUnlikeCallBack> likeUnlikeCallBackCall = api.likeUnlike(sessionID, myVideoArrayList.get(position).getId().toString());
            likeUnlikeCallBackCall.enqueue(new Callback<LikeUnlikeCallBack>() {
                @Override
                public void onResponse(Call<LikeUnlikeCallBack> call, Response<LikeUnlikeCallBack> response) {
                    if (Functions.isErrorReply(mcontext, response)) {
                        return;
                    }
                    // Session expiry is detected only by this exact message text, case ignored.
                    // Processing still goes on to the result check below.
                    if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")){
                        Functions.sessionExpire(mcontext,response.body().getMessage());
                    }
                    // The like state changes only when result is 1 and the message matches one of
                    // the two texts below. Any other response leaves the model and icons
                    // unchanged.
                    if (response.body().getResult() == 1) {
                        if (response.body().getMessage().equalsIgnoreCase("Video removed from your like list")) {
                            recyclerViewHolder.ib_likeMyVideo.setImageResource(R.drawable.like);
                            myVideoArrayList.get(position).setIsLike(0);
                            // The new count is derived from the stored total, not from the text on
                            // screen. For example, 5 becomes 4 on removal and 6 on adding.
                            likePlus = myVideoArrayList.get(position).getTotalLike() - 1;
                            myVideoArrayList.get(position).setTotalLike(likePlus);
                            // This rebinds every visible row from the list, so the updated isLike
                            // and totalLike reach the row through onBindViewHolder.
                            notifyDataSetChanged();
                            recyclerViewHolder.tv_likeCountMyVideo.setText("" + likePlus);
                        } else if (response.body().getMessage().equalsIgnoreCase("Video added to your like list")) {
                            recyclerViewHolder.ib_likeMyVideo.setImageResource(R.drawable.liked);
                            myVideoArrayList.get(position).setIsLike(1);
                            likePlus = myVideoArrayList.get(position).getTotalLike() + 1;
                            myVideoArrayList.get(position).setTotalLike(likePlus);
                            notifyDataSetChanged();
                            recyclerViewHolder.tv_likeCountMyVideo.setText("" + likePlus);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LikeUnlikeCallBack> call, Throwable t) {
                    // A transport failure only shows the throwable's message; the model is not
                    // changed.
                    Toast.makeText(mcontext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * This is onClick method
     */
    private void onClickShare(int position) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        String videoPath = myVideoArrayList.get(position).getVideo().toString();
        // The video field is sent as a stream URI with a generic video MIME type, so the chooser
        // lists apps that accept video.
        Uri videoUri = Uri.parse(videoPath);
        sharingIntent.setType("video/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        mcontext.startActivity(Intent.createChooser(sharingIntent, "Share video Using"));
    }

    /**
     * This is onClick method
     */
    private void onClickEdit(int position) {
        Intent inEdit = new Intent(mcontext, EditVideoActivity.class);
        inEdit.putExtra("VideoID", myVideoArrayList.get(position).getId().toString());
        mcontext.startActivityForResult(inEdit, 111);
    }

    /**
     * This is onClick method
     */
    private void onClickViewDetail(int position) {
        Intent inDetail = new Intent(mcontext, DetailActivity.class);
        inDetail.putExtra("ID", myVideoArrayList.get(position).getId().toString());
        inDetail.putExtra("ActivityName",ActivityName);
        mcontext.startActivityForResult(inDetail, 111);
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in; changes to that list need a notify call to show.
        return myVideoArrayList.size();
    }

    @Override
    public void complete(ArrayList<HashMap<String, Integer>> videoStartEndModelArrayList, String name, String url) {
        // The title and start-time list are set on the player configuration before play(), which
        // plays the url from the converter.
        GiraffePlayerActivity.configPlayer(mcontext).setTitle(name).setStartTimeArrayList(videoStartEndModelArrayList).play(url);
    }

    /**
     * This class are used to show the data list of my video.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * on use to set image in rounded view.
         */
        @BindView(R.id.riv_userImageMyVideo)
        RoundedImageView riv_userImageMyVideo;
        /**
         * on use to set TextView in my video.
         */
        @BindView(R.id.tv_userNameMyVideo)
        TextView tv_userNameMyVideo;
        /**
         * on use to set RelativeLayout in my video.
         */
        @BindView(R.id.rl_videoPlayMyVideo)
        RelativeLayout rl_videoPlayMyVideo;
        /**
         * on use to set video image in my video.
         */
        @BindView(R.id.riv_videoMyVideo)
        RoundedImageView riv_videoMyVideo;
        /**
         * on use to set ImageButton in my video.
         */
        @BindView(R.id.ib_commentMyVideo)
        ImageButton ib_commentMyVideo;
        /**
         * on use to set TextView in my video.
         */
        @BindView(R.id.tv_commentCountMyVideo)
        TextView tv_commentCountMyVideo;
        /**
         * on use to set ImageButton in my video.
         */
        @BindView(R.id.ib_likeMyVideo)
        ImageButton ib_likeMyVideo;
        /**
         * on use to set TextView in my video.
         */
        @BindView(R.id.tv_likeCountMyVideo)
        TextView tv_likeCountMyVideo;
        /**
         * on use to set ImageButton in my video.
         */
        @BindView(R.id.ib_shareMyVideo)
        ImageButton ib_shareMyVideo;
        /**
         * on use to set Button in my video.
         */
        @BindView(R.id.btn_editMyVideo)
        Button btn_editMyVideo;
        /**
         * on use to set TextView in my video.
         */
        @BindView(R.id.tv_videoTitleMyVideo)
        TextView tv_videoTitleMyVideo;
        /**
         * on use to set recyclerView in my video.
         */
        @BindView(R.id.recyclerCommentViewMyVideo)
        RecyclerView recyclerCommentViewMyVideo;
        /**
         * on use to set TextView in my video.
         */
        @BindView(R.id.tv_viewDetailMyVideo)
        TextView tv_viewDetailMyVideo;
        /**
         * on use to set TextView in my video.
         */
        @BindView(R.id.tv_titleMyVideo)
        TextView tv_titleMyVideo;
        /**
         * on use to set TextView in my video.
         */
        @BindView(R.id.tv_countViewMyVideo)
        TextView tv_countViewMyVideo;
        /**
         * on use to set TextView in my video.
         */
        @BindView(R.id.tv_DurationOfViewVideoMyVideo)
        TextView tv_DurationOfViewVideoMyVideo;
        /**
         * on use to set TextView in my video.
         */
        @BindView(R.id.tv_totalDurationMyVideo)
        TextView tv_totalDurationMyVideo;
        /**
         * on use to set ImageView in my video.
         */
        @BindView(R.id.iv_viewVideoMyVideo)
        ImageView iv_viewVideoMyVideo;


        /**
         * Binds the row views.
         *
         * @param itemView
         */

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Binding fills every @BindView field from this row; the binding object returned is
            // not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
