/*
 * Shows a feed of video posts in a RecyclerView, one row per Datum in the list given to the
 * constructor. onBindViewHolder fills each row from its Datum: thumbnails through Picasso, counts
 * and titles, the summed clip duration and a nested comment list. It also wires taps that open the
 * record, comment, profile and detail screens with request code 111, share the video link, start
 * playback or toggle a like. Playback goes through StartTimeConverter, which calls back into
 * complete() to launch the Giraffe player. A like tap goes to likeOrUnlikeApiCall, which updates
 * the Datum's like flag and count on success and redraws the list.
 */
package com.garlerel.garlerel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.test.espresso.core.deps.guava.eventbus.EventBus;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garlerel.garlerel.activity.OtherProfileActivity;
import com.garlerel.garlerel.activity.RecordActivity;
import com.garlerel.garlerel.apiCallBack.LikeUnlikeCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.interfaces.TimeConverterCallBack;
import com.garlerel.garlerel.models.AppVideo;
import com.garlerel.garlerel.models.CommentView;
import com.garlerel.garlerel.models.Datum;
import com.garlerel.garlerel.models.VideoStartEndModel;
import com.garlerel.garlerel.utilities.Functions;
import com.garlerel.garlerel.utilities.StartTimeConverter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tcking.github.com.giraffeplayer.GiraffePlayerActivity;

/**
 * Implements TimeConverterCallBack so a StartTimeConverter can hand its start and end data back
 * through complete().
 */
public class MyHomeAdapter extends RecyclerView.Adapter implements TimeConverterCallBack {

    /**
     * Holds the most recently inflated row. Each onCreateViewHolder call overwrites it.
     */
    View view;
    /**
     * Backing data, stored as the caller's own list reference, so like updates made here are
     * visible to the caller. Item count and every bind read it by position.
     */
    private ArrayList<Datum> homeArrayList;
    private LayoutInflater inflaterHome = null;
    private Activity mcontext;
    private ArrayList<ArrayList<VideoStartEndModel>> videoStartEndList;
    private ArrayList<AppVideo> appVideoArrayList;
    /**
     * Read again from preferences on every bind and passed to the like request.
     */
    String SessionID = "";
    MyCommentViewAdapter adapterCommentView;
    /**
     * Set to the most recently bound holder. The like response callback updates its icon and count
     * views through this field.
     */
    RecyclerViewHolder holder;
    private ArrayList<CommentView> commentArrayList;
    /**
     * Like count last shown or computed. It is overwritten on each bind and on each successful
     * like response.
     */
    private int likePlus=0;
    EventBus eventBus;

    /**
     * The context must be an Activity because the click handlers call startActivityForResult on
     * it.
     */
    public MyHomeAdapter(ArrayList<Datum> homeArrayList, Activity context, EventBus eventbus) {
        this.mcontext = context;
        this.homeArrayList = homeArrayList;
        this.videoStartEndList = new ArrayList<>();
        this.eventBus=eventbus;
        inflaterHome = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params, with attachToRoot false because
        // RecyclerView attaches the row itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_home, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder returns a RecyclerViewHolder for every view
        // type.
        holder = (RecyclerViewHolder) viewHolder;
        // A final local so the anonymous listeners below can use it. Each listener also captures
        // the position of this bind.
        final Activity activity = mcontext;
        // An empty image string selects the bundled placeholder. A non-empty URL is loaded with
        // video_placeholder shown until it arrives.
        if (!homeArrayList.get(position).getImage().equalsIgnoreCase("")) {
            Picasso.with(mcontext).load(homeArrayList.get(position).getImage()).placeholder(R.drawable.video_placeholder).into(holder.riv_videoHome);
        } else {
            Picasso.with(mcontext).load(R.drawable.profile_placeholder).placeholder(R.drawable.video).into(holder.riv_videoHome);
        }

        this.SessionID = Functions.getPrefData("SessionID", mcontext);

        // The uploader's avatar follows the same rule: an empty string gets profile_placeholder.
        if (!homeArrayList.get(position).getAppuser().getImage().equals("")) {
            Picasso.with(mcontext).load(homeArrayList.get(position).getAppuser().getImage()).placeholder(R.drawable.following_0002_forma_1).into(holder.riv_userImageHome);
        } else {
            Picasso.with(mcontext).load(R.drawable.profile_placeholder).into(holder.riv_userImageHome);
        }

        // The record link shows when the post is an invite or the user's own video (flag value 1).
        // Any other combination hides it.
        if (homeArrayList.get(position).getIsInvite() == 1 || homeArrayList.get(position).getIsMyVideo() == 1) {
            holder.tv_recordDetail.setVisibility(View.VISIBLE);
        } else {
            holder.tv_recordDetail.setVisibility(View.GONE);
        }

        holder.tv_recordDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, RecordActivity.class);
                intent.putExtra("ID", homeArrayList.get(position).getId().toString());
                intent.putExtra("ActivityName", "Home");
                // Request code 111 is shared by the record, comment, profile and detail screens
                // this row opens.
                activity.startActivityForResult(intent, 111);
            }
        });

        likePlus=homeArrayList.get(position).getTotalLike();

        holder.tv_commentCountHome.setText(homeArrayList.get(position).getTotalComment().toString());
        // The int is concatenated into a String because setText(int) would treat the number as a
        // string resource id.
        holder.tv_likeCountHome.setText(""+likePlus);
        holder.tv_userNameHome.setText(homeArrayList.get(position).getAppuser().getUsername());
        holder.tv_titleHome.setText(homeArrayList.get(position).getTitle());
        holder.tv_videoTitleHome.setText(homeArrayList.get(position).getDescription());
        holder.tv_countViewHome.setText(homeArrayList.get(position).getTotalView().toString());
        holder.tv_DurationOfViewVideoHome.setText(homeArrayList.get(position).getChangeDate().toString());

        appVideoArrayList=new ArrayList<>();
        // The Datum's clip list is cast to ArrayList, so the getter must return an ArrayList
        // instance.
        appVideoArrayList =(ArrayList<AppVideo>)homeArrayList.get(position).getAppVideo();
            // Clip durations are summed and then rounded. For example, 2.4 + 3.3 + 1.0 = 6.7,
            // shown as "7 Sec.". With no clips this label is cleared.
            if(appVideoArrayList.size()>0){
                double TotalDuration=0;
                for (int i=0;i<appVideoArrayList.size();i++){
                    TotalDuration= TotalDuration+appVideoArrayList.get(i).getDuration();
                }
                int totalDuration=(int)Math.round(TotalDuration);
                holder.tv_totalDurationHome.setText(totalDuration+" Sec.");
            } else {
                holder.tv_totalDurationHome.setText("");
            }

        commentArrayList=new ArrayList<>();
        commentArrayList=(ArrayList<CommentView>)homeArrayList.get(position).getComment();
        // Each bind builds a fresh MyCommentViewAdapter from the post's comments and description
        // and installs it with its own LinearLayoutManager.
        adapterCommentView=new MyCommentViewAdapter(mcontext,commentArrayList,homeArrayList.get(position).getDescription().toString());
        holder.recyclerCommentViewHome.setAdapter(adapterCommentView);
        holder.recyclerCommentViewHome.setLayoutManager(new LinearLayoutManager(mcontext));
        holder.recyclerCommentViewHome.setHasFixedSize(true);


        // The type match is case-insensitive: "private" or "Private" hides sharing, and any other
        // type shows it.
        if (homeArrayList.get(position).getType().equalsIgnoreCase("private")){
            holder.ib_shareHome.setVisibility(View.GONE);
        }
        else{
            holder.ib_shareHome.setVisibility(View.VISIBLE);
        }

        holder.ib_shareHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(android.content.Intent.ACTION_SEND);
                String path = homeArrayList.get(position).getVideo().toString();
                Uri videoUri = Uri.parse(path);
                intent.setType("video/*");
                intent.putExtra(android.content.Intent.EXTRA_STREAM,videoUri);
                mcontext.startActivity(Intent.createChooser(intent,"Share video Using"));
            }
        });

        holder.ib_commentHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the shared comment list field from this post before opening the comment
                // screen, which receives only the post id and description.
                commentArrayList=new ArrayList<>();
                commentArrayList=(ArrayList<CommentView>)homeArrayList.get(position).getComment();
                Intent intent=new Intent(mcontext,CommentActivity.class);
                intent.putExtra("ID",homeArrayList.get(position).getId().toString());
                intent.putExtra("VideoName",homeArrayList.get(position).getDescription());
                activity.startActivityForResult(intent, 111);
            }
        });

        holder.rl_videoPlayHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new converter is made per tap with this adapter as its callback. It receives
                // the clip list, owner name, video URL and post id, and its result arrives in
                // complete().
                StartTimeConverter helper=new StartTimeConverter(MyHomeAdapter.this);
                helper.callService(homeArrayList.get(position).getAppVideo(),mcontext,homeArrayList.get(position).getAppuser().getName(),homeArrayList.get(position).getVideo().toString(),
                        homeArrayList.get(position).getId().toString());
            }
        });

        holder.tv_userNameHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the uploader's profile, keyed by the post's appuser id rather than the
                // post id.
                Intent intent=new Intent(mcontext,OtherProfileActivity.class);
                intent.putExtra("ID",homeArrayList.get(position).getAppuserId().toString());
                intent.putExtra("ActivityName","Home");
                activity.startActivityForResult(intent, 111);
            }
        });

        holder.tv_viewDetailHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mcontext,DetailActivity.class);
                intent.putExtra("ID",homeArrayList.get(position).getId().toString());
                intent.putExtra("ActivityName", "Home");
                activity.startActivityForResult(intent, 111);
            }
        });

        // Like flag 1 shows the filled icon and 0 the empty one. Any other value leaves whatever
        // icon the recycled row last had.
        if(homeArrayList.get(position).getIsLike()==1){
            holder.ib_likeHome.setImageResource(R.drawable.liked);
        }

        else if (homeArrayList.get(position).getIsLike()==0){
            holder.ib_likeHome.setImageResource(R.drawable.like);
        }

        holder.ib_likeHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this bind's position and the shared list, so the response callback
                // updates the same Datum that was tapped.
                likeOrUnlikeApiCall(SessionID,String.valueOf(homeArrayList.get(position).getId()),position,homeArrayList);
            }
        });

    }

    /**
     * Ids equal positions, so an item's id changes whenever items shift in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return homeArrayList.size();
    }

    /**
     * Called by StartTimeConverter once start and end times are ready. It configures the Giraffe
     * player with the owner name as title, wrapContent scaling and the per-clip maps, then plays
     * the URL.
     */
    @Override
    public void complete(ArrayList<HashMap<String,Integer>> videoStartEndModelArrayList, String name,String url) {
        GiraffePlayerActivity.configPlayer(mcontext).setTitle(name).setScaleType("wrapContent").setStartTimeArrayList(videoStartEndModelArrayList).play(url);

    }

    /**
     * ButterKnife.bind fills these fields by resource id through
     * MyHomeAdapter$RecyclerViewHolder_ViewBinding. Their ids must exist in row_layout_home, or
     * binding fails when the row is created.
     */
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


        @BindView(R.id.tv_titleHome)
        TextView tv_titleHome;
        @BindView(R.id.tv_countViewHome)
        TextView tv_countViewHome;
        @BindView(R.id.tv_DurationOfViewVideoHome)
        TextView tv_DurationOfViewVideoHome;
        @BindView(R.id.tv_totalDurationHome)
        TextView tv_totalDurationHome;
        @BindView(R.id.iv_viewVideohome)
        ImageView iv_viewVideohome;
        @BindView(R.id.tv_recordDetail)
        TextView tv_recordDetail;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Sends a like toggle for one video when a network is available, and otherwise shows a toast.
     * The request runs asynchronously, and the server's message text decides the direction. For
     * example, with a total of 5, "Video added to your like list" sets isLike to 1 and the total
     * to 6, while "Video removed from your like list" sets isLike to 0 and the total to 4. A
     * result of 1 with any other message changes nothing.
     */
    public void likeOrUnlikeApiCall(String SessionID,String videoId,final int position, final ArrayList<Datum> homeArrayList){
        if (Functions.isNetworkAvailabale(mcontext)) {
            API api = App.retrofit.create(API.class);
            Call<LikeUnlikeCallBack> likeUnlikeCallBackCall = api.likeUnlike(SessionID,videoId);
            likeUnlikeCallBackCall.enqueue(new Callback<LikeUnlikeCallBack>() {
                @Override
                public void onResponse(Call<LikeUnlikeCallBack> call, Response<LikeUnlikeCallBack> response) {
                    // Error replies are reported by Functions.isErrorReply and stop processing
                    // here.
                    if (Functions.isErrorReply(mcontext, response)) {
                        return;
                    }
                    // The session-expired message triggers Functions.sessionExpire, but processing
                    // continues to the result check below.
                    if(response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")){
                        Functions.sessionExpire(mcontext,response.body().getMessage());
                    }
                    if (response.body().getResult()==1) {
                        if(response.body().getMessage().equalsIgnoreCase("Video removed from your like list")){
                            holder.ib_likeHome.setImageResource(R.drawable.like);
                            homeArrayList.get(position).setIsLike(0);
                            likePlus = homeArrayList.get(position).getTotalLike()-1;
                            homeArrayList.get(position).setTotalLike(likePlus);
                            // Rebinds every row from the updated list, so the new flag and count
                            // also appear on whichever row is rebound for this position.
                            notifyDataSetChanged();
                            holder.tv_likeCountHome.setText(""+likePlus);
                        }
                        else if(response.body().getMessage().equalsIgnoreCase("Video added to your like list")){
                            holder.ib_likeHome.setImageResource(R.drawable.liked);
                            homeArrayList.get(position).setIsLike(1);
                            likePlus = homeArrayList.get(position).getTotalLike()+1;
                            homeArrayList.get(position).setTotalLike(likePlus);
                            notifyDataSetChanged();
                            holder.tv_likeCountHome.setText(""+likePlus);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LikeUnlikeCallBack> call, Throwable t) {
                    // Network or parsing failures show only the exception's localized message. The
                    // list is left unchanged.
                    Toast.makeText(mcontext,t.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
                }
            });
        }
        else {
            // With no network, no request is sent and the like state stays as it was.
            Toast.makeText(mcontext,"Please Check your internet",Toast.LENGTH_SHORT).show();
        }
    }


}
