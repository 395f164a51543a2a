/*
 * Shows invitation videos in a RecyclerView, one row per MyVideoDatum, and connects each row's
 * controls to other screens, the system share sheet, video playback and two server calls that
 * toggle a like and remove an invitation. onCreateViewHolder inflates a row and binds its views;
 * onBindViewHolder fills them from the item at that position and attaches listeners that capture
 * the position. Playback goes through StartTimeConverter, which hands the result back to
 * complete() on this adapter to start GiraffePlayerActivity. Both server calls send the session id
 * read at bind time, and their replies change the backing list in place and notify the adapter.
 */
package com.garlerel.garlerel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.garlerel.garlerel.models.MyVideoDatum;
import com.garlerel.garlerel.utilities.Functions;
import com.garlerel.garlerel.utilities.StartTimeConverter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tcking.github.com.giraffeplayer.GiraffePlayerActivity;

public class MyInvitationAdapter extends RecyclerView.Adapter implements TimeConverterCallBack {

    /**
     * Activity used to load images, start screens with startActivityForResult, and show dialogs
     * and toasts.
     */
    private Activity mcontext;
    /**
     * Backing list passed in by the caller and changed in place: like replies update an item's
     * like state and count, and a removal deletes the item.
     */
    private ArrayList<MyVideoDatum> invitationArrayList;
    /**
     * Holder most recently created or bound; each onCreateViewHolder and onBindViewHolder call
     * overwrites it, and the like reply updates the views of whatever holder it holds when the
     * reply arrives.
     */
    RecyclerViewHolder recyclerViewHolder;
    ArrayList<CommentView> commentViewArrayList;
    MyCommentViewAdapter adapterCommentView;
    ArrayList<AppVideo> appVideoArrayList;
    View view;
    /**
     * Session id sent with the like and remove requests; empty until the first bind, then reread
     * from preferences on every bind.
     */
    String SessionID = "";

    /**
     * Like count last shown or computed, shared by all rows and rewritten by each bind and each
     * like reply.
     */
    private int likeplus = 0;
    private LayoutInflater inflater = null;

    /**
     * Keeps the activity and list references as given; the list is not copied, so later changes by
     * either side are seen by both.
     */
    public MyInvitationAdapter(Activity mcontext, ArrayList<MyVideoDatum> invitationArrayList) {
        this.mcontext = mcontext;
        this.invitationArrayList = invitationArrayList;

        inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are resolved.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_invitation, parent, false);
        // Creating the holder binds all of the row's views at once.
        recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder here returns only RecyclerViewHolder
        // instances.
        recyclerViewHolder = (RecyclerViewHolder) holder;
        final Activity activity = mcontext;
        // Reading the session id on each bind means a newly stored id is used by rows bound after
        // it changes.
        SessionID = Functions.getPrefData("SessionID", mcontext);

        // The avatar URL must be non-null, as equalsIgnoreCase is called on it; an empty URL loads
        // the profile placeholder, and the video placeholder shows while loading.
        if (!invitationArrayList.get(position).getAppuserImage().equalsIgnoreCase("")) {
            Picasso.with(mcontext).load(invitationArrayList.get(position).getAppuserImage()).placeholder(R.drawable.video_placeholder).into(recyclerViewHolder.riv_userImageInvitation);
        } else if (invitationArrayList.get(position).getAppuserImage().equalsIgnoreCase("")) {

            Picasso.with(mcontext).load(R.drawable.profile_placeholder).placeholder(R.drawable.video_placeholder).into(recyclerViewHolder.riv_userImageInvitation);

        }
        // Same rule for the thumbnail: a non-empty URL is loaded, an empty one shows the video
        // placeholder.
        if (!invitationArrayList.get(position).getImage().equalsIgnoreCase("")) {
            Picasso.with(mcontext).load(invitationArrayList.get(position).getImage()).placeholder(R.drawable.video_placeholder).into(recyclerViewHolder.riv_videoInvitation);
        } else {
            Picasso.with(mcontext).load(R.drawable.video_placeholder).into(recyclerViewHolder.riv_videoInvitation);
        }

        // The type is matched case-insensitively, so "Private" also hides the share button.
        if (invitationArrayList.get(position).getType().equalsIgnoreCase("private")) {
            recyclerViewHolder.ib_shareInvitation.setVisibility(View.GONE);
        } else {
            // recycled rows may still have the button hidden from a private item
            recyclerViewHolder.ib_shareInvitation.setVisibility(View.VISIBLE);
        }

        // The like count is kept in the shared field so the label below and the like reply use the
        // same variable.
        likeplus = (invitationArrayList.get(position).getTotalLike());

        recyclerViewHolder.tv_userNameInvitation.setText(invitationArrayList.get(position).getAppuser());
        recyclerViewHolder.tv_countContributerInvitation.setText(invitationArrayList.get(position).getTotalContributor() + " Contributors");
        recyclerViewHolder.tv_commentCountInvitation.setText(invitationArrayList.get(position).getTotalComment() + "");
        recyclerViewHolder.tv_likeCountInvitation.setText(likeplus + "");
        recyclerViewHolder.tv_videoTitleInvitation.setText(invitationArrayList.get(position).getDescription());
        recyclerViewHolder.tv_titleInvitation.setText(invitationArrayList.get(position).getTitle());
        // getTotalView() and getChangeDate() must be non-null, since toString is called on them
        // directly.
        recyclerViewHolder.tv_countViewInvitation.setText(invitationArrayList.get(position).getTotalView().toString());
        recyclerViewHolder.tv_DurationOfViewVideoInvitation.setText(invitationArrayList.get(position).getChangeDate().toString());

        appVideoArrayList = new ArrayList<>();
        // The cast requires getAppVideo() to return an ArrayList at runtime, or a
        // ClassCastException is thrown.
        appVideoArrayList = (ArrayList<AppVideo>) invitationArrayList.get(position).getAppVideo();
        // Clip durations are summed as doubles and rounded once, after the last clip. For example,
        // 2.4 + 3.3 = 5.7 shows "6 Sec.". With no clips the label is cleared.
        if (appVideoArrayList.size() > 0) {
            double TotalDuration = 0;
            for (int i = 0; i < appVideoArrayList.size(); i++) {
                TotalDuration += appVideoArrayList.get(i).getDuration();

                // The label is written only on the last iteration, once the sum is complete.
                if (i + 1 == appVideoArrayList.size()) {
                    int totalDuration = (int) Math.round(TotalDuration);
                    recyclerViewHolder.tv_totalDurationInvitation.setText(totalDuration + " Sec.");
                }
            }
        } else {
            recyclerViewHolder.tv_totalDurationInvitation.setText("");
        }

        commentViewArrayList = new ArrayList<>();
        // Same cast rule applies to the comments; a null result is passed through to the comment
        // adapter.
        commentViewArrayList = (ArrayList<CommentView>) invitationArrayList.get(position).getComment();

        // A new comment adapter and layout manager are created on every bind, so a recycled row
        // shows only the current item's comments.
        adapterCommentView = new MyCommentViewAdapter(mcontext, commentViewArrayList, invitationArrayList.get(position).getDescription());
        recyclerViewHolder.recyclerCommentViewInvitation.setLayoutManager(new LinearLayoutManager(mcontext));
        recyclerViewHolder.recyclerCommentViewInvitation.setAdapter(adapterCommentView);
        recyclerViewHolder.recyclerCommentViewInvitation.setHasFixedSize(true);

        // Each listener reads invitationArrayList at the position captured at bind time, not at
        // the holder's current adapter position.
        recyclerViewHolder.tv_userNameInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, OtherProfileActivity.class);
                intent.putExtra("ID", invitationArrayList.get(position).getAppuserId().toString());
                // All screens opened here use request code 111, so their results reach the
                // activity's onActivityResult under one code.
                activity.startActivityForResult(intent, 111);
            }
        });

        recyclerViewHolder.rl_videoPlayInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter passes itself as the callback; StartTimeConverter later calls
                // complete() with the clip start times.
                StartTimeConverter startTimeConverter = new StartTimeConverter(MyInvitationAdapter.this);
                // Passes the clips, the uploader name as title, the video URL and the item id;
                // getVideo() and getId() must be non-null.
                startTimeConverter.callService(invitationArrayList.get(position).getAppVideo(), mcontext, invitationArrayList.get(position).getAppuser(), invitationArrayList.get(position).getVideo().toString(), invitationArrayList.get(position).getId().toString());
            }
        });

        recyclerViewHolder.ib_commentInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mcontext, CommentActivity.class);
                intent.putExtra("ID", invitationArrayList.get(position).getId().toString());
                intent.putExtra("VideoName", invitationArrayList.get(position).getDescription());
                activity.startActivityForResult(intent, 111);
            }
        });


        recyclerViewHolder.ib_shareInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                String path = invitationArrayList.get(position).getVideo().toString();
                Uri videoUri = Uri.parse(path);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                mcontext.startActivity(Intent.createChooser(intent, "Share video Using"));
            }
        });

        recyclerViewHolder.tv_recordInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mcontext, RecordActivity.class);
                intent.putExtra("ID", invitationArrayList.get(position).getId().toString());
                intent.putExtra("ActivityName", "Invitation");
                activity.startActivityForResult(intent, 111);
            }
        });

        // Values other than 1 and 0 leave the icon the view already shows.
        if (invitationArrayList.get(position).getIsLike() == 1) {

            recyclerViewHolder.ib_likeInvitation.setImageResource(R.drawable.liked);

        } else if (invitationArrayList.get(position).getIsLike() == 0) {

            recyclerViewHolder.ib_likeInvitation.setImageResource(R.drawable.like);
        }

        recyclerViewHolder.ib_likeInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without network the click does nothing and shows no message.
                if (Functions.isNetworkAvailabale(mcontext)) {

                    final API api = App.retrofit.create(API.class);

                    // The server toggles the like; the reply message, not the current icon,
                    // decides which way the state moves.
                    Call<LikeUnlikeCallBack> likeUnlikeCallBackCall = api.likeUnlike(SessionID, invitationArrayList.get(position).getId().toString());
                    likeUnlikeCallBackCall.enqueue(new Callback<LikeUnlikeCallBack>() {
                        @Override
                        public void onResponse(Call<LikeUnlikeCallBack> call, Response<LikeUnlikeCallBack> response) {
                            // When Functions.isErrorReply reports an error the callback stops
                            // before reading the body.
                            if (Functions.isErrorReply(mcontext, response)) {
                                return;
                            }
                            // The session-expired message is handled first, and processing still
                            // goes on to the result check below.
                            if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                                Functions.sessionExpire(mcontext, response.body().getMessage());
                            }
                            if (response.body().getResult() == 1) {

                                // Example: an item with 5 likes and "added" becomes isLike 1 and 6
                                // likes; "removed" gives isLike 0 and 4. Any other message changes
                                // nothing.
                                if (response.body().getMessage().equalsIgnoreCase("Video added to your like list")) {

                                    recyclerViewHolder.ib_likeInvitation.setImageResource(R.drawable.liked);

                                    invitationArrayList.get(position).setIsLike(1);
                                    likeplus = invitationArrayList.get(position).getTotalLike() + 1;
                                    invitationArrayList.get(position).setTotalLike(likeplus);
                                    // notifyDataSetChanged rebinds every visible row, which
                                    // reloads icons and counts from the updated items.
                                    notifyDataSetChanged();

                                    recyclerViewHolder.tv_likeCountInvitation.setText(likeplus + "");

                                } else if (response.body().getMessage().equalsIgnoreCase("Video removed from your like list")) {

                                    recyclerViewHolder.ib_likeInvitation.setImageResource(R.drawable.like);

                                    invitationArrayList.get(position).setIsLike(0);

                                    likeplus = invitationArrayList.get(position).getTotalLike() - 1;

                                    invitationArrayList.get(position).setTotalLike(likeplus);

                                    notifyDataSetChanged();

                                    recyclerViewHolder.tv_likeCountInvitation.setText(likeplus + "");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<LikeUnlikeCallBack> call, Throwable t) {
                            // Network or parsing failures show the throwable's localized message
                            // as a short toast.
                            Toast.makeText(mcontext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        recyclerViewHolder.tv_viewDetailInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, DetailActivity.class);
                intent.putExtra("ID", invitationArrayList.get(position).getId().toString());
                intent.putExtra("ActivityName", "Invitation");
                intent.putExtra("VideoName", invitationArrayList.get(position).getDescription());
                activity.startActivityForResult(intent, 111);
            }
        });

        recyclerViewHolder.tv_removeInvitaion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is not cancelable, so it closes only through OK or NO.
                AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                builder.setTitle("Remove Your Invitaion");
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (Functions.isNetworkAvailabale(mcontext)) {

                            final API api = App.retrofit.create(API.class);

                            // The item, not its index, is kept for the reply, so it can be found
                            // again after the list changes.
                            final MyVideoDatum invitation = invitationArrayList.get(position);
                            Call<LikeUnlikeCallBack> removeInvitaionCallBack = api.removeInvitation(SessionID, invitation.getId().toString());
                            removeInvitaionCallBack.enqueue(new Callback<LikeUnlikeCallBack>() {
                                @Override
                                public void onResponse(Call<LikeUnlikeCallBack> call, Response<LikeUnlikeCallBack> response) {
                                    if (Functions.isErrorReply(mcontext, response)) {
                                        return;
                                    }
                                    if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                                        Functions.sessionExpire(mcontext, response.body().getMessage());
                                    }
                                    if (response.body().getResult() == 1) {

                                        // The item is looked up again, since an earlier removal may
                                        // have moved it, and removed from the list before the
                                        // adapter is notified, so getItemCount() already reflects
                                        // the removal.
                                        int index = invitationArrayList.indexOf(invitation);
                                        invitationArrayList.remove(index);
                                        notifyItemRemoved(index);
                                        // Rows after the removed one are rebound so their
                                        // listeners capture updated positions; e.g. removing index
                                        // 2 from five items notifies a range starting at 2 of
                                        // length 4.
                                        notifyItemRangeChanged(index, getItemCount());
                                    }
                                }

                                @Override
                                public void onFailure(Call<LikeUnlikeCallBack> call, Throwable t) {

                                }
                            });
                        }
                    }
                });

                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    @Override
    public void complete(ArrayList<HashMap<String, Integer>> videoStartEndModelArrayList, String name, String url) {
        // Receives the start and end times computed by StartTimeConverter, then opens the player
        // with the name as title, those segments, and the video URL.
        GiraffePlayerActivity.configPlayer(mcontext).setTitle(name).setStartTimeArrayList(videoStartEndModelArrayList).play(url);
    }


    @Override
    public int getItemCount() {
        // Reads the live list size, so removals are reflected at once.
        return invitationArrayList.size();
    }

    /**
     * Holds one row's views; the annotated fields are filled by the view binding class when
     * ButterKnife.bind runs.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_userImageInvitation)
        RoundedImageView riv_userImageInvitation;
        @BindView(R.id.tv_userNameInvitation)
        TextView tv_userNameInvitation;
        @BindView(R.id.tv_countContributerInvitation)
        TextView tv_countContributerInvitation;
        @BindView(R.id.rl_videoPlayInvitation)
        RelativeLayout rl_videoPlayInvitation;
        @BindView(R.id.riv_videoInvitation)
        RoundedImageView riv_videoInvitation;
        @BindView(R.id.ib_commentInvitation)
        ImageButton ib_commentInvitation;
        @BindView(R.id.tv_commentCountInvitation)
        TextView tv_commentCountInvitation;
        @BindView(R.id.ib_likeInvitation)
        ImageButton ib_likeInvitation;
        @BindView(R.id.tv_likeCountInvitation)
        TextView tv_likeCountInvitation;
        @BindView(R.id.ib_shareInvitation)
        ImageButton ib_shareInvitation;
        @BindView(R.id.tv_recordInvitation)
        TextView tv_recordInvitation;
        @BindView(R.id.tv_videoTitleInvitation)
        TextView tv_videoTitleInvitation;
        @BindView(R.id.recyclerCommentViewInvitation)
        RecyclerView recyclerCommentViewInvitation;
        @BindView(R.id.tv_viewDetailInvitation)
        TextView tv_viewDetailInvitation;
        @BindView(R.id.tv_titleInvitation)
        TextView tv_titleInvitation;
        @BindView(R.id.tv_removeInvitaion)
        TextView tv_removeInvitaion;
        @BindView(R.id.tv_countViewInvitation)
        TextView tv_countViewInvitation;
        @BindView(R.id.tv_DurationOfViewVideoInvitation)
        TextView tv_DurationOfViewVideoInvitation;
        @BindView(R.id.tv_totalDurationInvitation)
        TextView tv_totalDurationInvitation;
        @BindView(R.id.iv_viewVideoInvitation)
        ImageView iv_viewVideoInvitation;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every field is set before onBindViewHolder first
            // uses the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
