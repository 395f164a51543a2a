/*
 * Shows one video's details. onCreate reads the video ID and caller name from the intent and the
 * session ID from preferences, highlights the matching footer tab, and asks the server for the
 * details through Retrofit. The detail callback fills the views and only then wires the play,
 * comment, share, record and like buttons, each closure reading that response. Liking toggles the
 * icon and count locally and fetches the details again, while the toolbar extra reports the video.
 * A child screen finishing with result code 111 triggers a reload, and this screen returns 111
 * itself on back.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.adapter.MyDetailAdapter;
import com.garlerel.garlerel.apiCallBack.DetailCallBack;
import com.garlerel.garlerel.apiCallBack.LikeUnlikeCallBack;
import com.garlerel.garlerel.apiCallBack.ReportVideoCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.interfaces.TimeConverterCallBack;
import com.garlerel.garlerel.models.AppVideo;
import com.garlerel.garlerel.models.Data;
import com.garlerel.garlerel.models.User;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;
import com.garlerel.garlerel.utilities.StartTimeConverter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import tcking.github.com.giraffeplayer.GiraffePlayerActivity;

public class DetailActivity extends FooterController implements TimeConverterCallBack {
    //string
    private String ID;
    /**
     * Session key read from preferences in onCreate and sent with each server call made here.
     */
    String SessionID = "";
    /**
     * Name of the screen that opened this one. It picks the highlighted footer icon and is
     * forwarded to the comment screen, the record screen and the adapter. It is null when the
     * extra is absent.
     */
    String ActivityName = "";
    //Integer
    Integer IsLike = 0;
    /**
     * Like count currently shown. It is set from the detail reply and moved by one on each
     * successful like toggle.
     */
    Integer likePlus = 0;
    //Dialog
    Dialog dialog;
    //ArrayList
    ArrayList<User> dataArrayList;
    /**
     * Clips of the video taken from the reply; their durations are summed for the total-duration
     * label.
     */
    private ArrayList<AppVideo> appVideoArrayList;
    ArrayList<Data> datumArrayList;
    /**
     * Detail reply captured when the like button is tapped. Its body is changed in place, so the
     * like state and total follow each toggle until a reload replaces the listeners.
     */
    Response<DetailCallBack> detailRespones = null;
    @BindView(R.id.tv_videoTitleDetail)
    TextView tv_videoTitleDetail;
    @BindView(R.id.tv_titleDetail)
    TextView tv_titleDetail;
    @BindView(R.id.iv_viewVideoDetail)
    ImageView iv_viewVideoDetail;
    @BindView(R.id.tv_DurationOfViewVideoDetail)
    TextView tv_DurationOfViewVideoDetail;
    @BindView(R.id.tv_totalDurationDetail)
    TextView tv_totalDurationDetail;
    @BindView(R.id.tv_countViewDetail)
    TextView tv_countViewDetail;
    @BindView(R.id.tv_commentCountDetail)
    TextView tv_commentCountDetail;
    @BindView(R.id.tv_likeCountDetail)
    TextView tv_likeCountDetail;
    @BindView(R.id.tv_privacyDetail)
    TextView tv_privacyDetail;
    @BindView(R.id.riv_videoDetail)
    RoundedImageView riv_videoDetail;
    @BindView(R.id.rl_videoPlayDetail)
    RelativeLayout rl_videoPlayDetail;
    @BindView(R.id.ib_commentDetail)
    ImageButton ib_commentDetail;
    @BindView(R.id.ib_shareDetail)
    ImageButton ib_shareDetail;
    @BindView(R.id.ib_likeDetail)
    ImageButton ib_likeDetail;
    @BindView(R.id.recyclerDetail)
    RecyclerView recyclerDetail;
    /**
     * Lists the users from the detail reply and is rebuilt on every successful detail load.
     */
    MyDetailAdapter adapterDetail;
    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolBar;
    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.ib_homeFooter)
    ImageButton ib_homeFooter;
    @BindView(R.id.ib_invitationFooter)
    ImageButton ib_invitationFooter;
    @BindView(R.id.ib_searchFooter)
    ImageButton ib_searchFooter;
    @BindView(R.id.ib_profileFooter)
    ImageButton ib_profileFooter;
    @BindView(R.id.tv_recordDetail)
    TextView tv_recordDetail;
    @BindView(R.id.nsvDetail)
    NestedScrollView nsvDetail;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        // The scroll view is made focusable and told to take focus before its descendants, so
        // focus goes to the container first rather than to a child such as the list.
        nsvDetail.setFocusableInTouchMode(true);
        nsvDetail.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        Intent intent = getIntent();
        ID = intent.getStringExtra("ID");
        Log.d("vdoid", "onCreate: getVDO id :: "+ID);
        ActivityName = intent.getStringExtra("ActivityName");
        SessionID = Functions.getPrefData("SessionID", this);
        // Each footer name is matched ignoring case and switches just that icon to its active
        // drawable. A null or unknown name leaves every icon as the layout defines it.
        Log.d("activity", "onCreate: ActivityName :: " + ActivityName);
//[start] code for footer
        if (ActivityName != null && ActivityName.equalsIgnoreCase("Home")) {
            ib_homeFooter.setImageResource(R.drawable.active_home);
        } else if (ActivityName != null && ActivityName.equalsIgnoreCase("Invitation")) {
            ib_invitationFooter.setImageResource(R.drawable.active_invitation);
        } else if (ActivityName != null && ActivityName.equalsIgnoreCase("Search")) {
            ib_searchFooter.setImageResource(R.drawable.active_search_video);
        } else if (ActivityName != null && ActivityName.equalsIgnoreCase("Profile")) {
            ib_profileFooter.setImageResource(R.drawable.active_profile);
        }

//[end]
//[start] code for toolbar
        tv_extrasToolbar.setText("Report Video");
        //[end]
        tv_titleToolbar.setText("Detail");
        // ID is already a String, so String.valueOf only turns a null ID into the text "null"
        // before the request is sent.
        videoDetail(String.valueOf(ID), SessionID);
    }


    /**
     * This void is use for calling the api
     *
     * @param ID        id of the video.
     * @param SessionID pass the SessionID key for the wright data.
     */
    public void videoDetail(String ID, String SessionID) {
        // With no network nothing happens here: no dialog, no request and no message. The progress
        // dialog opened next is closed by either callback of apiCallDetail.
        if (Functions.isNetworkAvailabale(this)) {
            dialog = ProgressDialog.show(this, "", "Please Wait...");
            dialog.show();
            apiCallDetail(ID, SessionID);
        }
    }


    /**
     * This void is for the implementing retrofit API and methods
     *
     * @param ID        id of the video.
     * @param SessionID pass the SessionID key for the wright data.
     */
    public void apiCallDetail(final String ID, final String SessionID) {
        // Builds the API proxy from the shared Retrofit instance and queues the request, so the
        // callbacks run later on the main thread. The like handler also calls this method
        // directly, which reloads without opening a new dialog.
        API api = App.retrofit.create(API.class);
        Call<DetailCallBack> detailCallBackCall = api.detail(SessionID, ID);
        detailCallBackCall.enqueue(new retrofit2.Callback<DetailCallBack>() {
            @Override
            public void onResponse(final Call<DetailCallBack> call, final Response<DetailCallBack> response) {
                // The null and isShowing check matters because a reload started by the like button
                // reaches this callback after the first dialog was already dismissed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A 500 only shows its own toast, any other error status the helper's. The progress
                // dialog has already been dismissed above for every outcome.
                if (response.code() == 500) {
                    Toast.makeText(DetailActivity.this, "Internal Server Error", Toast.LENGTH_SHORT).show();
                } else if (Functions.isErrorReply(DetailActivity.this, response)) {
                    return;
                } else if(response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")){
                    Functions.sessionExpire(DetailActivity.this, response.body().getMessage());
                } else if (response.body().getResult() == 1) {
                    //[start] code for image display
                    if (!response.body().getData().getImage().equalsIgnoreCase("")) {
                        // An empty image URL skips loading and leaves the image view as it is.
                        // Otherwise Picasso shows the video placeholder until the image arrives.
                        Picasso.with(DetailActivity.this).load(response.body().getData().getImage()).placeholder(R.drawable.video).into(riv_videoDetail);
                    }
                    //[end]
                    IsLike = response.body().getData().getIsLike();
                    // Only 1 and 0 change the icon; any other value keeps the current one.
                    if (response.body().getData().getIsLike() == 1) {
                        ib_likeDetail.setImageResource(R.drawable.liked);
                    } else if (response.body().getData().getIsLike() == 0) {
                        ib_likeDetail.setImageResource(R.drawable.like);
                    }
                    // Private videos lose the share button, and nothing here makes it visible
                    // again.
                    if (response.body().getData().getType().toString().equalsIgnoreCase("private")) {
                        ib_shareDetail.setVisibility(View.GONE);
                    }
                    likePlus = response.body().getData().getTotalLike();
                    tv_commentCountDetail.setText(response.body().getData().getTotalComment().toString());
                    tv_likeCountDetail.setText(""+likePlus);
                    tv_titleDetail.setText(response.body().getData().getTitle());
                    tv_videoTitleDetail.setText(response.body().getData().getDescription());
                    tv_countViewDetail.setText(response.body().getData().getTotalView().toString());
                    tv_DurationOfViewVideoDetail.setText(response.body().getData().getChangeDate().toString());
                    tv_privacyDetail.setText(response.body().getData().getType().toString());
                    //[start] code for total duration
                    appVideoArrayList = new ArrayList<>();
                    appVideoArrayList = (ArrayList<AppVideo>) response.body().getData().getAppVideo();
                    // An empty list leaves the duration label unset. Otherwise the durations are
                    // summed as doubles and rounded once, e.g. 2.4 and 3.3 give 5.7, shown as "6
                    // Sec.".
                    if (appVideoArrayList.size() > 0) {
                        double TotalDuration = 0;
                        for (int i = 0; i < appVideoArrayList.size(); i++) {
                            TotalDuration = TotalDuration + appVideoArrayList.get(i).getDuration();
                        }
                        int totalDuration = (int) Math.round(TotalDuration);
                        tv_totalDurationDetail.setText(totalDuration + " Sec.");
                    }
                    //[end]
                    Log.d("vdoid", "onResponse: UID :::: " + Functions.getPrefData("UserID", DetailActivity.this));
                    // The record option appears when the user is invited to the video or owns it.
                    // Ownership means the video's app user ID matches the stored UserID
                    // preference. Nothing here hides the option again.
                    if (response.body().getData().getIsInvite() == 1 || response.body().getData().getAppuserId().toString().equals(Functions.getPrefData("UserID", DetailActivity.this))) {
                        tv_recordDetail.setVisibility(View.VISIBLE);
                    }
                    rl_videoPlayDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // This activity is passed in as the TimeConverterCallBack, so playback
                            // begins in complete with the converted start times, the title and the
                            // video URL.
                            new StartTimeConverter(DetailActivity.this).callService(response.body().getData().getAppVideo(),DetailActivity.this, response.body().getData().getTitle(),response.body().getData().getVideo().toString(),response.body().getData().getId().toString());

                        }

                    });
                    ib_commentDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(DetailActivity.this, CommentActivity.class);
                            intent.putExtra("ID", response.body().getData().getId().toString());
                            intent.putExtra("VideoName", response.body().getData().getDescription());
                            intent.putExtra("ActivityName", ActivityName);
                            // Comments are opened for a result, and onActivityResult reloads the
                            // details when the returning screen sets result code 111.
                            startActivityForResult(intent, 111);
                        }
                    });
                    //[start] code for new user Adapter display

                    dataArrayList = new ArrayList<>();
                    dataArrayList = (ArrayList<User>) response.body().getData().getUser();
                    // The adapter and layout manager are recreated on each load, so a reload fully
                    // replaces the user list.
                    adapterDetail = new MyDetailAdapter(DetailActivity.this, dataArrayList, ActivityName);
                    recyclerDetail.setAdapter(adapterDetail);
                    recyclerDetail.setLayoutManager(new LinearLayoutManager(DetailActivity.this));
                    recyclerDetail.setHasFixedSize(true);
                    //[end]
//[start] code for button click
                    ib_shareDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentShare = new Intent(Intent.ACTION_SEND);
                            // The video URL from the reply is shared as the stream URI through a
                            // chooser of apps that accept video content.
                            String path = response.body().getData().getVideo();
                            Uri videoUri = Uri.parse(path);
                            intentShare.setType("video/*");
                            intentShare.putExtra(Intent.EXTRA_STREAM, videoUri);
                            startActivity(Intent.createChooser(intentShare, "Share video using"));
                        }
                    });
                    tv_recordDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(DetailActivity.this, RecordActivity.class);
                            intent.putExtra("ID", response.body().getData().getId().toString());
                            // Coming from the invitation flow, the record screen receives
                            // "InvitationDetail". Every other caller name, null included, is
                            // passed unchanged.
                            if (ActivityName != null && ActivityName.equalsIgnoreCase("Invitation")) {
                                intent.putExtra("ActivityName", ActivityName + "Detail");
                            } else {
                                intent.putExtra("ActivityName", ActivityName);
                            }
                            startActivityForResult(intent, 111);
                        }
                    });
                    ib_likeDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Without network the tap is silently ignored.
                            if (Functions.isNetworkAvailabale(DetailActivity.this)) {
                                    // Keeps the detail reply this listener was built with. Inside
                                    // the callback below, the name response means the like reply,
                                    // so the detail data is reached through detailRespones.
                                    detailRespones = response;
                                    API api = App.retrofit.create(API.class);
                                    Call<LikeUnlikeCallBack> likeUnlikeCallBackCall = api.likeUnlike(SessionID, response.body().getData().getId().toString());
                                    likeUnlikeCallBackCall.enqueue(new retrofit2.Callback<LikeUnlikeCallBack>() {
                                        @Override
                                        public void onResponse(Call<LikeUnlikeCallBack> call, Response<LikeUnlikeCallBack> response) {
                                            if (Functions.isErrorReply(DetailActivity.this, response)) {
                                                return;
                                            }
                                            // As in the detail callback, this message text
                                            // triggers session expiry. The result check below
                                            // still runs afterwards.
                                            if(response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                                                Functions.sessionExpire(DetailActivity.this, response.body().getMessage());
                                            }
                                            // The toggle follows the stored detail body, not the
                                            // like reply. If it says liked, the icon turns to
                                            // unliked and the total drops by one, otherwise the
                                            // reverse, e.g. 5 likes while liked become 4. The
                                            // change is written back into the body, so a second
                                            // tap before the reload sees the new state.
                                            if (response.body().getResult() == 1) {
                                                // toggle the local like state and count, then reload the details
                                                if (detailRespones.body().getData().getIsLike() == 1) {
                                                    ib_likeDetail.setImageResource(R.drawable.like);
                                                    detailRespones.body().getData().setIsLike(0);
                                                    likePlus = detailRespones.body().getData().getTotalLike() - 1;
                                                    detailRespones.body().getData().setTotalLike(likePlus);
                                                    // The reload is queued first, but the label is set
                                                    // right away from likePlus. When the reload answers,
                                                    // the server's values overwrite both the icon and
                                                    // the count.
                                                    apiCallDetail(ID, SessionID);
                                                    tv_likeCountDetail.setText(""+likePlus);
                                                } else if (detailRespones.body().getData().getIsLike() == 0) {
                                                    ib_likeDetail.setImageResource(R.drawable.liked);
                                                    detailRespones.body().getData().setIsLike(1);
                                                    likePlus = detailRespones.body().getData().getTotalLike() + 1;
                                                    detailRespones.body().getData().setTotalLike(likePlus);
                                                    apiCallDetail(ID, SessionID);
                                                    tv_likeCountDetail.setText(""+likePlus);
                                                }
                                            }
                                        }

                                        // A failed like request leaves the screen unchanged.
                                        @Override
                                        public void onFailure(Call<LikeUnlikeCallBack> call, Throwable t) {

                                        }
                                    });
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<DetailCallBack> call, Throwable t) {
                // On a network failure the dialog closes and the screen keeps whatever it showed,
                // with no message.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @OnClick({R.id.tv_extrasToolbar})
    public void onClickReportVideo() {
        // Reporting needs network and shows no progress dialog. Success shows the server's own
        // message, and a failed call shows its exception text.
        if (Functions.isNetworkAvailabale(this)) {
            API api = App.retrofit.create(API.class);
            Call<ReportVideoCallBack> reportVideoCallBackCall = api.reportVideo(SessionID, String.valueOf(ID));
            reportVideoCallBackCall.enqueue(new retrofit2.Callback<ReportVideoCallBack>() {
                @Override
                public void onResponse(Call<ReportVideoCallBack> call, Response<ReportVideoCallBack> response) {
                    if (Functions.isErrorReply(DetailActivity.this, response)) {
                        return;
                    }
                    // A reply with any other result shows nothing.
                    if (response.body().getResult() == 1) {
                        Toast.makeText(DetailActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<ReportVideoCallBack> call, Throwable t) {
                    Toast.makeText(DetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on the result code, so any child screen finishing with 111 reloads the
        // details with a new progress dialog, whatever its request code.
        switch (resultCode) {
            case 111:
                videoDetail(String.valueOf(ID), SessionID);
                break;
        }
    }

    @OnClick({R.id.ib_backToolbar})
    public void onBackButton() {
        // The back icon and the surrounding back layout both end in onBackPressed.
        onBackClick();
    }

    @OnClick({R.id.ll_backToolbar})
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result is delivered when the activity finishes, so it must be set before
        // onSupportNavigateUp calls finish. 111 is the code this screen itself treats as a request
        // to reload.
        setResult(111, new Intent());
        onSupportNavigateUp();
        super.onBackPressed();

    }

    @Override
    public boolean onSupportNavigateUp() {
        Log.d("TAG", "onBackPressed: Detail back pressed");
        // Finishing here also makes the toolbar's up navigation close the screen, and returning
        // true marks the navigation as handled.
        finish();
        return true;
    }


    //[start] Methods for the giraffe player

    @Override
    public void complete(ArrayList<HashMap<String, Integer>> videoStartEndModelArrayList, String videoName, String videoURL) {

        // Receives the start and end time maps, the video title and its URL. It configures the
        // Giraffe player with the title and time list, then plays the URL.
        GiraffePlayerActivity.configPlayer(this).setTitle(videoName).setStartTimeArrayList(videoStartEndModelArrayList).play(videoURL);
    }
    //[end]

}
