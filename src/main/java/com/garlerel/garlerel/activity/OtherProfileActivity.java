/*
 * Shows another user's profile and lets the viewer chat, send a friend request, report or block
 * that user. onCreate reads the target user ID and the origin screen from the launching intent,
 * highlights the matching footer tab and starts apiCallProfile. The profile response fills the
 * avatar, name, counts, video grid and friend controls, and also attaches the friends-count and
 * add-friend click listeners, which capture that same response. Profile, report and block calls
 * each reassign the shared progress dialog field and dismiss it in their callbacks. Leaving
 * through the back handlers sets result code 111, the same code onActivityResult answers with a
 * reload.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.adapter.MyOtherProfileAdapter;
import com.garlerel.garlerel.apiCallBack.AddFriendCallBack;
import com.garlerel.garlerel.apiCallBack.ProfileCallBack;
import com.garlerel.garlerel.apiCallBack.ReportUserCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.Video;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for viewing a user other than the signed-in one; the footer views it binds are the ones
 * onCreate highlights, and the toolbar views are repurposed as report and block buttons.
 */
public class OtherProfileActivity extends FooterController {

    @BindView(R.id.recyclerOtherProfile)
    RecyclerView recyclerOtherProfile;
    @BindView(R.id.tv_countVideosOtherProfile)
    TextView tv_countVideosOtherProfile;
    @BindView(R.id.tv_countFriendsOtherProfile)
    TextView tv_countFriendsOtherProfile;
    @BindView(R.id.tv_userNameOtherProfile)
    TextView tv_userNameOtherOtherProfile;
    @BindView(R.id.ll_userNameOtherProfile)
    LinearLayout ll_userNameOtherProfile;
    @BindView(R.id.ll_friendsCountOtherProfile)
    LinearLayout ll_friendsCountOtherProfile;
    @BindView(R.id.ll_videosCountOtherProfile)
    LinearLayout ll_videosCountOtherProfile;
    @BindView(R.id.riv_userImageOtherProfile)
    RoundedImageView riv_userImageOtherProfile;
    @BindView(R.id.tv_addFriendOtherProfile)
    TextView tv_addFriendOtherProfile;
    @BindView(R.id.ib_editUserImageOtherProfile)
    ImageButton ib_editUserImageOtherProfile;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.ib_searchFooter)
    ImageButton ib_searchFooter;
    @BindView(R.id.ib_homeFooter)
    ImageButton ib_homeFooter;
    @BindView(R.id.ib_profileFooter)
    ImageButton ib_profileFooter;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    @BindView(R.id.tv_extrasToolbarBlock)
    TextView tv_extrasToolbarBlock;
    @BindView(R.id.ib_Chat)
    ImageButton ib_Chat;
    @BindView(R.id.ib_more)
    ImageButton ib_more;
    @BindView(R.id.ib_invitationFooter)
    ImageButton ib_invitationFooter;
    /**
     * Holds the profile image URL only after a load returns a non-empty image, so it stays null
     * until then and gates the full-screen viewer.
     */
    private String imagePath;

    /**
     * SessionID comes from stored preferences, ID and ActivityName from intent extras, and
     * Username from the profile response. The empty-string defaults are replaced in onCreate, by
     * null when an extra is absent.
     */
    String SessionID = "", ID = "", ActivityName = "", Username = "";
    /**
     * Replaced on every successful profile load by the list inside the response.
     */
    ArrayList<Video> videoArrayList;
    MyOtherProfileAdapter adapterOtherProfile;
    /**
     * Progress dialog shared by apiCallProfile, blockUser and reportUser; each call overwrites it,
     * so a callback dismisses whichever dialog was stored most recently.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile);
        // Binding must follow setContentView so the annotated fields find their views; every later
        // line depends on these fields being non-null.
        ButterKnife.bind(this);



        tv_titleToolbar.setText("Profile");

        Intent intent = getIntent();
        ID = intent.getStringExtra("ID");
        ActivityName = intent.getStringExtra("ActivityName");

        // Marks the footer tab of the screen this profile was opened from; a null or unrecognised
        // ActivityName leaves every footer icon unchanged.
        if (ActivityName != null && ActivityName.equalsIgnoreCase("Home")) {
            ib_homeFooter.setImageResource(R.drawable.active_home);
        } else if (ActivityName != null && ActivityName.equalsIgnoreCase("Search")) {
            ib_searchFooter.setImageResource(R.drawable.active_search_video);
        } else if (ActivityName != null && ActivityName.equalsIgnoreCase("Profile")) {
            ib_profileFooter.setImageResource(R.drawable.active_profile);
        } else if (ActivityName != null && ActivityName.equalsIgnoreCase("Invitation")) {
            ib_invitationFooter.setImageResource(R.drawable.active_invitation);
        }

        Log.d("TAG", "onCreate: " + ID);

        SessionID = Functions.getPrefData("SessionID", this);

        // Reuses the toolbar on this screen: the extras text becomes the report button and the
        // block text is made visible, each wired to its own click handler below.
        ib_more.setVisibility(View.GONE);
        tv_extrasToolbarBlock.setVisibility(View.VISIBLE);
        tv_extrasToolbar.setText("Report");
        ib_editUserImageOtherProfile.setVisibility(View.GONE);

        // Loads the profile right away; nothing is shown until the asynchronous response arrives.
        apiCallProfile(SessionID, ID);


    }

    @OnClick(R.id.riv_userImageOtherProfile)
    public void showImageInFullView() {
        // Opens the viewer only after a load has stored a non-empty image URL; tapping the
        // placeholder avatar does nothing.
        if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
            Dialog dialog = new Dialog(OtherProfileActivity.this);
            openDialog(dialog);
        }
    }

    private void openDialog(final Dialog dialog) {
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_full_screen);
        // Full-size transparent window, so only the centred image is visible over the dimmed
        // screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The image view exists only after setContentView above; tapping it dismisses the dialog,
        // and touching outside cancels it.
        ImageView dialog_imageview = dialog.findViewById(R.id.dialog_imageview);
        Picasso.with(this).load(imagePath).placeholder(R.drawable.profile_placeholder).into(dialog_imageview);
        dialog_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void apiCallProfile(String SessionID, String ID) {
        // Without a network nothing happens: no dialog, no message and no request.
        if (Functions.isNetworkAvailabale(this)) {
            dialog = ProgressDialog.show(this, "", "Please Wait...");
            dialog.show();
            API api = App.retrofit.create(API.class);
            Call<ProfileCallBack> profileCallBackCall = api.otherUserProfile(SessionID, ID);
            profileCallBackCall.enqueue(new Callback<ProfileCallBack>() {
                @Override
                public void onResponse(Call<ProfileCallBack> call, final Response<ProfileCallBack> response) {
                    // Dismissing first means the early returns below still close the progress
                    // dialog.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // When Functions.isErrorReply returns true, handling stops here and no view is
                    // updated.
                    if (Functions.isErrorReply(OtherProfileActivity.this, response)) {
                        return;
                    }
                    // Matches the server's session-expired text ignoring case and hands it to
                    // Functions.sessionExpire; the code below then still runs.
                    if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                        Functions.sessionExpire(OtherProfileActivity.this, response.body().getMessage());
                    }
                    Log.d("TAG", "onResponse: " + response.body().getResult().toString());
                    // Views are updated only when result equals 1; any other result leaves the
                    // screen as it was.
                    if (response.body().getResult() == 1) {
                        // For an empty image string the placeholder is drawn and imagePath keeps
                        // its previous value.
                        if (!response.body().getUser().getImage().equalsIgnoreCase("")) {
                            imagePath = response.body().getUser().getImage();
                            Picasso.with(OtherProfileActivity.this).load(response.body().getUser().getImage()).placeholder(R.drawable.video_placeholder).into(riv_userImageOtherProfile);
                        } else {
                            Picasso.with(OtherProfileActivity.this).load(R.drawable.profile_placeholder).placeholder(R.drawable.video_placeholder).into(riv_userImageOtherProfile);
                        }
                        // isFriend "2" reveals the chat button; no branch here hides it again.
                        if (response.body().getUser().getIsFriend().equalsIgnoreCase("2"))
                        {
                            ib_Chat.setVisibility(View.VISIBLE);
                        }
                        Username = response.body().getUser().getUsername();
                        tv_userNameOtherOtherProfile.setText(response.body().getUser().getUsername());
                        // Concatenating with an empty string turns the friend count into text
                        // before setText.
                        tv_countFriendsOtherProfile.setText("" + response.body().getUser().getTotalFriends());
                        tv_countVideosOtherProfile.setText(response.body().getUser().getTotalVideos().toString());
                        // Branch order matters: the own-profile check comes before the "0" case,
                        // so if isFriend is "0" but the user ID equals the stored UserID, the
                        // add-friend button is hidden rather than shown.
                        if (response.body().getUser().getIsFriend().equalsIgnoreCase("1")) {
                            tv_addFriendOtherProfile.setVisibility(View.VISIBLE);
                            tv_addFriendOtherProfile.setText("Request Pending");
                        } else if (response.body().getUser().getIsFriend().equalsIgnoreCase("2")) {
                            tv_addFriendOtherProfile.setVisibility(View.GONE);
                        }
                        else if (response.body().getUser().getId().toString().equalsIgnoreCase(Functions.getPrefData("UserID", OtherProfileActivity.this)))
                        {
                            tv_addFriendOtherProfile.setVisibility(View.GONE);
                        }
                        else if (response.body().getUser().getIsFriend().equalsIgnoreCase("0"))
                        {
                            tv_addFriendOtherProfile.setVisibility(View.VISIBLE);
                        }
                        videoArrayList = new ArrayList<>();
                        videoArrayList = (ArrayList<Video>) response.body().getUser().getVideo();
                        Log.d("TAG", "Video : RK" + response.body().getUser().getEmail());

                        // When the response holds no video list, the grid keeps its earlier
                        // adapter, or stays empty on a first load.
                        if (videoArrayList != null) {
                            adapterOtherProfile = new MyOtherProfileAdapter(OtherProfileActivity.this, videoArrayList);
                            recyclerOtherProfile.setLayoutManager(new GridLayoutManager(OtherProfileActivity.this, 3));
                            recyclerOtherProfile.setAdapter(adapterOtherProfile);
                            recyclerOtherProfile.setHasFixedSize(true);
                        }
                        // Listeners are attached on every successful load and replace the previous
                        // ones, so they always use the user from the latest response.
                        ll_friendsCountOtherProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OtherProfileActivity.this, MyFriendsActivity.class);
                                intent.putExtra("ID", response.body().getUser().getId().toString());
                                intent.putExtra("ActivityName", ActivityName);
                                intent.putExtra("UserName", response.body().getUser().getUsername());
                                intent.putExtra("Activity", "Other");
                                // Starts the friends list with request code 111; onActivityResult
                                // reloads based on the result code, not this request code.
                                startActivityForResult(intent, 111);
                            }
                        });
                        tv_addFriendOtherProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // A local dialog that hides the shared field, so the friend
                                // request never touches the profile dialog.
                                final Dialog dialog = ProgressDialog.show(OtherProfileActivity.this, "", "Please wait...");
                                dialog.show();
                                API api = App.retrofit.create(API.class);
                                Call<AddFriendCallBack> addFriendCallBackCall = api.addFriend(SessionID, response.body().getUser().getId().toString());
                                addFriendCallBackCall.enqueue(new Callback<AddFriendCallBack>() {
                                    @Override
                                    public void onResponse(Call<AddFriendCallBack> call, Response<AddFriendCallBack> response) {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        if (Functions.isErrorReply(OtherProfileActivity.this, response)) {
                                            return;
                                        }
                                        try {
                                            // Only this exact message switches the label to
                                            // "Request Pending"; any other message is shown as a
                                            // toast and the label is left as it is.
                                            if (response.body().getMessage().toString().equals("Friend request send.")) {
                                                tv_addFriendOtherProfile.setText("Request Pending");
                                            } else {

                                                Toast.makeText(OtherProfileActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                            }

                                        } catch (Exception ex) {

                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<AddFriendCallBack> call, Throwable t) {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        // Network failure shows the error text and leaves the
                                        // button label unchanged.
                                        Toast.makeText(OtherProfileActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });

                    }
                }

                @Override
                public void onFailure(Call<ProfileCallBack> call, Throwable t) {
                    // A failed profile load only closes the dialog and shows no message.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    @OnClick(R.id.ib_Chat)
    public void gotoChat()
    {
        Intent intent=new Intent(this,ChatActivity.class);
        // Chat receives the viewed user's ID from the intent and the username from the last
        // profile load.
        intent.putExtra("receiver",ID.toString());
        intent.putExtra("UserName",Username);
        startActivity(intent);
    }

    @OnClick(R.id.tv_extrasToolbar)
    public void onClickReportUser() {
        if (Functions.isNetworkAvailabale(this)) {

            // Non-cancelable, so the dialog closes only through yes or no; yes calls reportUser.
            new AlertDialog.Builder(this).setMessage("Are you sure want to Report?").setCancelable(false).setPositiveButton("yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The network check happened before the dialog was shown, not at the moment
                    // yes is tapped.
                    reportUser();

                }
            }).setNegativeButton("no", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @OnClick(R.id.tv_extrasToolbarBlock)
    public void onClickBlockUser() {
        if (Functions.isNetworkAvailabale(this)) {

            new AlertDialog.Builder(this).setMessage("Are you sure want to Block?").setCancelable(false).setPositiveButton("yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Same confirmation flow as reporting, ending in blockUser.
                    blockUser();

                }
            }).setNegativeButton("no", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    void blockUser() {
        // No network check here; the dialog handlers call this only after onClickBlockUser passed
        // its check.
        dialog = ProgressDialog.show(this, "", "Please Wait...");
        API api = App.retrofit.create(API.class);
        Call<ReportUserCallBack> reportUserCallBackCall = api.blockUser(SessionID, ID);
        reportUserCallBackCall.enqueue(new Callback<ReportUserCallBack>() {
            @Override
            public void onResponse(Call<ReportUserCallBack> call, Response<ReportUserCallBack> response) {
                // A toast appears only when result is 1, or for an error status. In every case the
                // shared progress dialog is dismissed afterwards.
                if (!Functions.isErrorReply(OtherProfileActivity.this, response) && response.body().getResult() == 1) {
                    Toast.makeText(OtherProfileActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ReportUserCallBack> call, Throwable t) {
                // Failures show the error text and then close the shared dialog.
                Toast.makeText(OtherProfileActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    void reportUser() {
        // Mirrors blockUser exactly except that it calls the reportUser endpoint.
        dialog = ProgressDialog.show(this, "", "Please Wait...");
        API api = App.retrofit.create(API.class);
        Call<ReportUserCallBack> reportUserCallBackCall = api.reportUser(SessionID, ID);
        reportUserCallBackCall.enqueue(new Callback<ReportUserCallBack>() {
            @Override
            public void onResponse(Call<ReportUserCallBack> call, Response<ReportUserCallBack> response) {
                // This is the same handling as blockUser: a toast only on result 1 or an error
                // status, then the shared dialog is dismissed.
                if (!Functions.isErrorReply(OtherProfileActivity.this, response) && response.body().getResult() == 1) {
                    Toast.makeText(OtherProfileActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ReportUserCallBack> call, Throwable t) {
                Toast.makeText(OtherProfileActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the profile when a returning activity set result code 111, as this activity
        // itself does on back press; other result codes are ignored.
        switch (resultCode) {
            case 111:

                apiCallProfile(SessionID, ID);
                break;
        }
    }


    @OnClick(R.id.ll_backToolbar)
    public void onBackButton() {
        // Both the back row and the back image button end in onBackPressed, so there is a single
        // exit path.
        onBackClick();
    }

    @OnClick(R.id.ib_backToolbar)
    public void onBackClick() {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {

        // The result must be set before finish runs for it to reach the caller; result code 111
        // tells a caller that handles it the same way as onActivityResult here to reload.
        setResult(111,new Intent());
        // This finishes the activity; the super call afterwards runs on an activity that is
        // already finishing.
        onSupportNavigateUp();

        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports that up-navigation was handled by finishing, without going to any
        // parent activity.
        finish();
        return true;
    }
}
