/*
 * Uploads a video, either as a new post or as an extra clip on an existing one, depending on
 * whether the ID extra is present. onCreate sets the toolbar and footer from the caller's
 * ActivityName and fills the type and limit spinners. For a new post, it also loads friends for
 * tagging. The add area and the thumbnail open a camera-or-gallery chooser whose results reach
 * onActivityResult as file paths, and the tag dialog turns chosen friends into a comma list of
 * ids. onSubmit checks these values and calls addVideo or appendVideo, then opens the home feed or
 * returns result 111.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.apiCallBack.AddVideoCallBack;
import com.garlerel.garlerel.apiCallBack.MyFriendsCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.MyFriendsDatum;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Without an "ID" extra it posts a new video (clip, thumbnail, title, description, type, tagged
 * friends and recording limit); with one it appends a clip to that video.
 */
public class RecordActivity extends FooterController {

    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolbar;
    @BindView(R.id.ll_recordAddVideoRecord)
    LinearLayout ll_recordAddVideoRecord;
    @BindView(R.id.riv_videoThumbnail)
    RoundedImageView riv_videoThumbnail;
    @BindView(R.id.et_titleRecord)
    EditText et_titleRecord;
    @BindView(R.id.et_descriptionRecord)
    EditText et_descriptionRecord;
    @BindView(R.id.spinner_typeRecord)
    Spinner spinner_typeRecord;
    @BindView(R.id.spinner_limit)
    Spinner spinner_limit;
    @BindView(R.id.tv_frindsListRecord)
    TextView tv_frindsListRecord;
    @BindView(R.id.ib_openMultiChoiceRecord)
    ImageButton ib_openMultiChoiceRecord;
    @BindView(R.id.ib_homeFooter)
    ImageButton ib_homeFooter;
    @BindView(R.id.ib_searchFooter)
    ImageButton ib_searchFooter;
    @BindView(R.id.ib_recordFooter)
    ImageButton ib_recordFooter;
    @BindView(R.id.ib_invitationFooter)
    ImageButton ib_invitationFooter;
    @BindView(R.id.ib_profileFooter)
    ImageButton ib_profileFooter;

    /**
     * Request codes that onActivityResult tells apart: 1 is a camera photo, 2 a gallery image, 3 a
     * recorded video and 4 a gallery video.
     */
    int REQUEST_CAMERA = 1, SELECT_FILE = 2, RECORD_VIDEO = 3, SELECT_VIDEO = 4;
    /**
     * spinner_limit's choices in seconds: the longest clip the camera records, sent as status.
     */
    int[] limits = {15, 30, 60};
    /**
     * SessionID comes from the preferences written at login and is sent with every call. ID and
     * ActivityName are intent extras, and either may be null.
     */
    String SessionID = "", ID, ActivityName;
    /**
     * videoPath must be set before submit. An empty thumbnailPath leaves the thumbnail out.
     * friendsID holds the tagged ids joined by commas and stays empty when nobody is tagged.
     */
    String videoPath = "", thumbnailPath = "", friendsID = "";
    /**
     * These are parallel arrays: index i is the same friend in all three. They start empty, so the
     * tag dialog opened before the list arrives shows no items.
     */
    String[] friendArray = new String[0];
    String[] friendsIdArray = new String[0];
    boolean[] checkedFriends = new boolean[0];
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        Functions.setupUI(findViewById(android.R.id.content), this);
        // Asks for permissions up front; the add and thumbnail handlers ask again while
        // Functions.isGranted is false.
        Functions.checkAndRequestPermissions(this);
        SessionID = Functions.getPrefData("SessionID", this);
        ID = getIntent().getStringExtra("ID");
        ActivityName = getIntent().getStringExtra("ActivityName");

        tv_extrasToolbar.setVisibility(View.GONE);
        tv_titleToolbar.setText(ID == null ? "Record" : "Add Clip");
        // ActivityName names the tab that opened this screen and only changes which footer icon is
        // highlighted. Opened as the Record tab itself, the screen has no back row and its own
        // footer button does nothing. A null or unknown name highlights nothing.
        if (ActivityName != null && ActivityName.equalsIgnoreCase("Record")) {
            ll_backToolbar.setVisibility(View.GONE);
            ib_recordFooter.setClickable(false);
        } else if (ActivityName != null && ActivityName.equalsIgnoreCase("Home")) {
            ib_homeFooter.setImageResource(R.drawable.active_home);
        } else if (ActivityName != null && (ActivityName.equalsIgnoreCase("Invitation") || ActivityName.equalsIgnoreCase("InvitationDetail"))) {
            ib_invitationFooter.setImageResource(R.drawable.active_invitation);
        } else if (ActivityName != null && ActivityName.equalsIgnoreCase("Search")) {
            ib_searchFooter.setImageResource(R.drawable.active_search_video);
        } else if (ActivityName != null && ActivityName.equalsIgnoreCase("Profile")) {
            ib_profileFooter.setImageResource(R.drawable.active_profile);
        }

        // The selected label is sent unchanged as the type part of a new post.
        ArrayList<String> categories = new ArrayList<>();
        categories.add("public");
        categories.add("friends");
        categories.add("private");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, categories);
        dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinner_typeRecord.setAdapter(dataAdapter);

        // The labels are built from limits, so spinner position i maps back to limits[i]. For
        // example, position 2 shows "60 sec" and sends 60.
        ArrayList<String> limitItems = new ArrayList<>();
        for (int limit : limits) {
            limitItems.add(limit + " sec");
        }
        ArrayAdapter<String> limitAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, limitItems);
        limitAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinner_limit.setAdapter(limitAdapter);

        // Friends are loaded only for a new post, since an appended clip has no tag field.
        if (ID == null) {
            apiFriendList(SessionID);
            ib_openMultiChoiceRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFriendsDialog();
                }
            });
        } else {
            // An appended clip carries only the video; the fields of a new post are hidden.
            for (View view : new View[]{riv_videoThumbnail, et_titleRecord, et_descriptionRecord, spinner_typeRecord, tv_frindsListRecord, ib_openMultiChoiceRecord}) {
                // Hides the thumbnail, title, description, type and tag views.
                view.setVisibility(View.GONE);
            }
        }
    }

    public void openFriendsDialog() {
        // The dialog edits a copy, so Cancel keeps the previous selection; only OK replaces
        // checkedFriends. setCancelable(false) means only these buttons close it.
        final boolean[] checked = checkedFriends.clone();
        AlertDialog.Builder builder = new AlertDialog.Builder(RecordActivity.this);
        builder.setMultiChoiceItems(friendArray, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                checked[which] = isChecked;
            }
        });
        builder.setCancelable(false);
        builder.setTitle("Tags Your Friends");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Rebuilds both outputs from scratch each time. With friends u1, u2 and u3 of ids
                // 4, 7 and 9, and the first and third checked, the label reads "u1, u3" and
                // friendsID becomes "4,9".
                checkedFriends = checked;
                ArrayList<String> names = new ArrayList<>();
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < checkedFriends.length; i++) {
                    if (checkedFriends[i]) {
                        names.add(friendArray[i]);
                        ids.add(friendsIdArray[i]);
                    }
                }
                tv_frindsListRecord.setText(TextUtils.join(", ", names));
                friendsID = TextUtils.join(",", ids);
            }
        });
        builder.setNeutralButton("Cancel", null);
        builder.show();
    }

    /**
     * Loads the user's friends for the tag dialog.
     */
    public void apiFriendList(String SessionID) {
        if (Functions.isNetworkAvailabale(RecordActivity.this)) {
            API api = App.retrofit.create(API.class);
            Call<MyFriendsCallBack> myFriendsCallBackCall = api.myfriends(SessionID);
            myFriendsCallBackCall.enqueue(new Callback<MyFriendsCallBack>() {
                @Override
                public void onResponse(Call<MyFriendsCallBack> call, Response<MyFriendsCallBack> response) {
                    // A session-expiry message goes to Functions.sessionExpire, and the result
                    // check below still runs afterwards.
                    if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                        Functions.sessionExpire(RecordActivity.this, response.body().getMessage());
                    }
                    if (response.body().getResult() == 1) {
                        List<MyFriendsDatum> myFriendsDatumList = response.body().getData();
                        // Replaces all three arrays together at the new size, with no friend
                        // ticked.
                        friendArray = new String[myFriendsDatumList.size()];
                        friendsIdArray = new String[myFriendsDatumList.size()];
                        for (int i = 0; i < myFriendsDatumList.size(); i++) {
                            friendArray[i] = myFriendsDatumList.get(i).getUsername();
                            friendsIdArray[i] = myFriendsDatumList.get(i).getId().toString();
                        }
                        checkedFriends = new boolean[friendArray.length];
                    }
                }

                // A failed load, or no load when offline, leaves the arrays as they were, so on
                // first use the dialog lists nobody.
                @Override
                public void onFailure(Call<MyFriendsCallBack> call, Throwable t) {

                }
            });
        }
    }

    @OnClick(R.id.ll_recordAddVideoRecord)
    public void onClickAdd() {
        // isGranted is the permission state held by Functions. When it is false, the permissions
        // are requested instead of opening the chooser.
        if (Functions.isGranted) {
            Intent recordIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // The chosen limit, in seconds, is put only on the camera intent, so a video picked
            // from the gallery is not held to it.
            recordIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, limits[spinner_limit.getSelectedItemPosition()]);
            selectMedia("Add Video!", "Record Video", recordIntent, RECORD_VIDEO, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*", SELECT_VIDEO);
        } else {
            Functions.checkAndRequestPermissions(RecordActivity.this);
        }
    }

    @OnClick(R.id.riv_videoThumbnail)
    public void onClickThumb() {
        if (Functions.isGranted) {
            // A photo taken here only becomes the thumbnail, so no duration extra is needed.
            selectMedia("Add Photo!", "Take Photo", new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*", SELECT_FILE);
        } else {
            Functions.isCameraPermission(RecordActivity.this);
        }
    }

    /**
     * Offers the camera (captureIntent) or the gallery (galleryUri, type), as MyProfileActivity
     * does for its picture.
     */
    private void selectMedia(String title, String captureLabel, final Intent captureIntent, final int captureCode, final Uri galleryUri, final String type, final int galleryCode) {
        // Item 0 starts the capture, item 1 the gallery picker filtered by type, and item 2 just
        // closes the dialog.
        final CharSequence[] items = {captureLabel, "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(RecordActivity.this);
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    startActivityForResult(captureIntent, captureCode);
                } else if (item == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK, galleryUri);
                    intent.setType(type);
                    // The chooser lets the user pick which app supplies the file.
                    startActivityForResult(Intent.createChooser(intent, "Select File"), galleryCode);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one with no data, leaves the current paths untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bm = null;
        // Recorded and picked videos are handled alike: the content URI is resolved to a file path
        // for the upload.
        if ((requestCode == RECORD_VIDEO || requestCode == SELECT_VIDEO) && data.getData() != null) {
            videoPath = Functions.getRealPathFromURI(RecordActivity.this, data.getData());
            Toast.makeText(this, "Video selected", Toast.LENGTH_SHORT).show();
        } else if (requestCode == SELECT_FILE && data.getData() != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // The camera intent carries no output location, so the photo comes back as a small
            // bitmap in the data extra.
            bm = (Bitmap) data.getExtras().get("data");
        }
        if (bm != null) {
            riv_videoThumbnail.setImageBitmap(bm);
            // Photos from either source are saved through Functions.getImageUri and resolved to a
            // path, because the upload sends a File, not the bitmap.
            thumbnailPath = Functions.getRealPathFromURI(RecordActivity.this, Functions.getImageUri(RecordActivity.this, bm));
        }
    }

    @OnClick(R.id.btn_submitRecord)
    public void onSubmit() {
        // The checks stop at the first failure: a video is always needed, a title only for a new
        // post, and then the network.
        if (TextUtils.isEmpty(videoPath)) {
            Toast.makeText(this, "Select Video", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ID == null && et_titleRecord.getText().toString().trim().equals("")) {
            et_titleRecord.setError("Please Enter Title");
            return;
        }
        if (!Functions.isNetworkAvailabale(RecordActivity.this)) {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog = ProgressDialog.show(RecordActivity.this, "", "Uploading...");
        MediaType text = MediaType.parse("text/plain");
        // The file is read when the request body is written, so videoPath must still point at an
        // existing file at upload time.
        RequestBody video = RequestBody.create(MediaType.parse("video/mp4"), new File(videoPath));
        API api = App.retrofit.create(API.class);
        Call<AddVideoCallBack> addVideoCallBackCall;
        // Parts go in the order the API method takes them. A null thumbnail part is left out of
        // the request by Retrofit. The last part carries the chosen limit, for example "30" for
        // spinner position 1.
        if (ID == null) {
            addVideoCallBackCall = api.addVideo(RequestBody.create(text, SessionID),
                    RequestBody.create(text, et_descriptionRecord.getText().toString()),
                    RequestBody.create(text, friendsID),
                    TextUtils.isEmpty(thumbnailPath) ? null : RequestBody.create(MediaType.parse("image/jpeg"), new File(thumbnailPath)),
                    video,
                    RequestBody.create(text, spinner_typeRecord.getSelectedItem().toString()),
                    RequestBody.create(text, et_titleRecord.getText().toString()),
                    RequestBody.create(text, String.valueOf(limits[spinner_limit.getSelectedItemPosition()])));
        } else {
            // Appending sends only the session, the clip and the ID of the video it joins.
            addVideoCallBackCall = api.appendVideo(RequestBody.create(text, SessionID), video, RequestBody.create(text, ID));
        }
        addVideoCallBackCall.enqueue(new Callback<AddVideoCallBack>() {
            @Override
            public void onResponse(Call<AddVideoCallBack> call, Response<AddVideoCallBack> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Either the expiry handler or a toast shows the message, never both.
                if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                    Functions.sessionExpire(RecordActivity.this, response.body().getMessage());
                } else {
                    Toast.makeText(RecordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Any result other than 1 keeps the screen open with the entries intact, so the
                // user can submit again.
                if (response.body().getResult() == 1) {
                    // The record tab is a task root that nobody waits on; the other callers reload on 111.
                    if (ID == null) {
                        startActivity(new Intent(RecordActivity.this, HomeActivity.class));
                    } else {
                        setResult(111, new Intent());
                    }
                    finish();
                }
            }

            @Override
            public void onFailure(Call<AddVideoCallBack> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(RecordActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.ib_backToolbar)
    public void onBackButton() {
        onBackClick();
    }

    @OnClick(R.id.ll_backToolbar)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Result 111 is also set on back, so a caller that reloads on it does so even when nothing
        // was uploaded.
        setResult(111, new Intent());
        onSupportNavigateUp();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
