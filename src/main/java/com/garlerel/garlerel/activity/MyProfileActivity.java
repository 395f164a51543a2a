/*
 * Runs the signed-in user's profile screen. On create it reads the saved session and user ids from
 * preferences, fetches the profile through Retrofit, and fills in the avatar, username, friend and
 * video counts and a three-column video grid. Picking a picture from the camera or gallery stores
 * a local file path in pictureImagePath. Save then posts that file with the username as a
 * multipart request on a background task, follows it with the Retrofit update and, on success,
 * restarts the screen so it fetches again. A result code of 111 from any screen that returns here
 * triggers a fresh profile fetch.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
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
import com.garlerel.garlerel.apiCallBack.ProfileCallBack;
import com.garlerel.garlerel.apiCallBack.UpdateProfileCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.Video;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Taps on the two count panels arrive through onClick, which is registered by hand in onCreate;
 * the other taps reach the annotated methods through the view binding.
 */
public class MyProfileActivity extends FooterController implements View.OnClickListener {

    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.ib_more)
    ImageButton ib_more;
    @BindView(R.id.ib_editUserImageProfile)
    ImageButton ib_editUserImageProfile;
    @BindView(R.id.ib_profileFooter)
    ImageButton ib_profileFooter;
    @BindView(R.id.riv_userImageProfile)
    RoundedImageView riv_userImageProfile;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;

    @BindView(R.id.et_userNameProfile)
    EditText et_userNameProfile;


    /**
     * Starts empty. It is set to the server image value after a successful fetch, or to a local
     * file path after a pick, and Save refuses to run while it is empty.
     */
    public String pictureImagePath = "";
    /**
     * Request codes passed to startActivityForResult and matched against requestCode in
     * onActivityResult.
     */
    int REQUEST_CAMERA = 1, SELECT_FILE = 2;
    /**
     * Holds the last camera thumbnail, which is also the one shown in the avatar.
     */
    public Bitmap tmp_bm;
    @BindView(R.id.ll_friendsCountProfile)
    LinearLayout ll_friendsCountProfile;
    @BindView(R.id.ll_videosCountProfile)
    LinearLayout ll_videosCountProfile;
    @BindView(R.id.tv_countFriendsProfile)
    TextView tv_countFriendsProfile;
    @BindView(R.id.tv_countVideosProfile)
    TextView tv_countVideosProfile;


    /**
     * Read once from preferences in onCreate and reused for the refetch on result 111 and for both
     * save requests.
     */
    String SessionID = "", UserID = "";
    ArrayList<Video> videoArrayList;
    @BindView(R.id.recyclerProfile)
    RecyclerView recyclerProfile;
    MyOtherProfileAdapter adapterMyProfile;

    /**
     * Set only when the server returns a non-empty image, so it stays null until then and the
     * full-screen viewer does not open.
     */
    private String imagePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ButterKnife.bind(this);
        tv_titleToolbar.setText("My Profile");
        tv_extrasToolbar.setText("Log out");
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setText("Save");
        ll_backToolbar.setVisibility(View.GONE);
        tv_extrasToolbar.setVisibility(View.GONE);
        ib_more.setVisibility(View.VISIBLE);


        //Footer Controller
        ib_profileFooter.setClickable(false);
        // This screen is the profile tab, so its footer button shows the active icon and is made
        // unclickable just above.
        ib_profileFooter.setImageResource(R.drawable.active_profile);


        SessionID = Functions.getPrefData("SessionID", MyProfileActivity.this);
        UserID = Functions.getPrefData("UserID", MyProfileActivity.this);

        // The fetch is asynchronous and fills views that ButterKnife bound above, so it can be
        // started before the listeners are attached.
        apiGetProfile(SessionID, UserID);
        // Looks up again the two panels ButterKnife already bound, then sets this activity as
        // their listener so taps go to onClick.
        ll_friendsCountProfile = findViewById(R.id.ll_friendsCountProfile);
        ll_videosCountProfile = findViewById(R.id.ll_videosCountProfile);

        ll_friendsCountProfile.setOnClickListener(this);
        ll_videosCountProfile.setOnClickListener(this);
    }


    @OnClick(R.id.riv_userImageProfile)
    public void showImageInFullView() {
        // Opens only when imagePath holds a server image; a picture that was picked but not yet
        // saved is not shown here.
        if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
            Dialog settingsDialog = new Dialog(MyProfileActivity.this);
            openDialog(settingsDialog);
        }

    }

    private void openDialog(final Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_full_screen);
        // The window matches the parent size and has a transparent background, so only the loaded
        // image is visible. A tap outside the image or on the image closes it.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        ImageView dialog_imageview = dialog.findViewById(R.id.dialog_imageview);
        // Picasso shows the placeholder until the image at imagePath has loaded into the dialog's
        // view.
        Picasso.with(MyProfileActivity.this).load(this.imagePath).placeholder(R.drawable.profile_placeholder).into(dialog_imageview);
        dialog_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void apiGetProfile(String Session_ID, String UserID) {

        // When the network check fails, nothing happens: no spinner, no message, and no views
        // change.
        if (Functions.isNetworkAvailabale(MyProfileActivity.this)) {
            final Dialog dialog = ProgressDialog.show(MyProfileActivity.this, "",
                    "Please Wait...");
            dialog.show();
            API APIInterfac = App.retrofit.create(API.class);
            // Only the session id is sent; UserID is used for the log line below.
            final Call<ProfileCallBack> apicall = APIInterfac.myProfile(Session_ID);
            Log.d("profile_info", "onResponse: UserID :: " + UserID);
            apicall.enqueue(new retrofit2.Callback<ProfileCallBack>() {
                @Override
                public void onResponse(Call<ProfileCallBack> call, final Response<ProfileCallBack> response) {
                    // The spinner is dismissed before any checks, so it closes on every reply,
                    // including error replies.
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    // When Functions.isErrorReply reports an error reply, the rest of the handling
                    // is skipped.
                    if (Functions.isErrorReply(MyProfileActivity.this, response)) {
                        return;
                    }
                    // The expired-session case is recognised by exact message text, ignoring case.
                    // Handling still continues below, but the views fill only when the result is
                    // 1.
                    if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                        Functions.sessionExpire(MyProfileActivity.this, response.body().getMessage());
                    }

                    // Any result other than 1 leaves the screen unchanged.
                    if (response.body().getResult() == 1) {

                        // An empty image string loads the placeholder and leaves imagePath as it
                        // was.
                        if (!response.body().getUser().getImage().equalsIgnoreCase("")) {
                            imagePath = response.body().getUser().getImage();
                            Picasso.with(MyProfileActivity.this).load(response.body().getUser().getImage()).into(riv_userImageProfile);
                        } else {
                            Picasso.with(MyProfileActivity.this).load(R.drawable.profile_placeholder).into(riv_userImageProfile);
                        }
                        Log.d("profile_info", "onResponse: Username :: " + response.body().getUser().getUsername());

                        // This is assigned even when the value is empty, so a user with no server
                        // image gets "Select Image" on Save until they pick a picture.
                        pictureImagePath = response.body().getUser().getImage();
                        et_userNameProfile.setText(response.body().getUser().getUsername());
                        tv_countFriendsProfile.setText("" + response.body().getUser().getTotalFriends());
                        tv_countVideosProfile.setText("" + response.body().getUser().getTotalVideos());

                        videoArrayList = new ArrayList<>();
                        // The server's list replaces the empty list created above, and the adapter
                        // is rebuilt on every successful fetch.
                        videoArrayList = (ArrayList<Video>) response.body().getUser().getVideo();
                        adapterMyProfile = new MyOtherProfileAdapter(MyProfileActivity.this, videoArrayList);
                        // The grid shows three videos per row.
                        recyclerProfile.setLayoutManager(new GridLayoutManager(MyProfileActivity.this, 3));
                        recyclerProfile.setAdapter(adapterMyProfile);
                        recyclerProfile.setHasFixedSize(true);

                    }

                }

                @Override
                public void onFailure(Call<ProfileCallBack> call, Throwable t) {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    // When the call fails, the throwable's localized message is shown as a short
                    // toast.
                    Toast.makeText(MyProfileActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    ////////////////////////////////////////////////Image///////////////////////////////////////////////////////////////////////

    @OnClick(R.id.ib_editUserImageProfile)
    void onClickEdit() {
        // Functions.isGranted decides the path: the picker opens when it is true, otherwise
        // Functions.isCameraPermission is called instead.
        if (Functions.isGranted) {
            SelectImage();
        } else {
            Functions.isCameraPermission(MyProfileActivity.this);
        }
    }

    private void SelectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(MyProfileActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Each choice is matched by its label text, so renaming an entry in items means
                // changing these comparisons as well.
                if (items[item].equals("Take Photo")) {
                    Intent cameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // No output location is given, so the camera returns a small bitmap in the
                    // "data" extra, which the REQUEST_CAMERA branch reads.
                    startActivityForResult(cameraIntent, REQUEST_CAMERA);
                } else if (items[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(
                            Intent.createChooser(intent, "Select File"),
                            SELECT_FILE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bm = null;
        // Picks are handled only on RESULT_OK. The result-code check at the end is separate and
        // also runs for screens opened with request code 111.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE && null != data
                    && data.getData() != null) {

                if (data != null) {
                    try {
                        // The full bitmap is decoded from the returned content URI. If an
                        // IOException occurs, bm stays null and neither the avatar nor the path
                        // changes.
                        bm = MediaStore.Images.Media.getBitmap(getApplicationContext()
                                .getContentResolver(), data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bm != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    riv_userImageProfile.setImageBitmap(bm);
                    // The bitmap goes through Functions.getImageUri and then
                    // Functions.getRealPathFromURI, and the resulting path becomes
                    // pictureImagePath, which uploadFile later sends.
                    Uri tempUri = Functions.getImageUri(MyProfileActivity.this, bm);
                    pictureImagePath = Functions.getRealPathFromURI(MyProfileActivity.this, tempUri);
                }

            } else if (requestCode == REQUEST_CAMERA) {


                File f = new File(pictureImagePath);
                // The thumbnail comes from the "data" extra filled by the camera intent started in
                // SelectImage.
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                // The JPEG bytes are written to a file in external storage named after the current
                // milliseconds with ".jpg". Write errors are only printed, and the avatar and path
                // still update below.
                File destination = new File(Environment.getExternalStorageDirectory(),
                        System.currentTimeMillis() + ".jpg");

                FileOutputStream fo;
                try {
                    destination.createNewFile();
                    fo = new FileOutputStream(destination);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                tmp_bm = thumbnail;
                riv_userImageProfile.setImageBitmap(thumbnail);
                // This uses the same bitmap-to-path conversion as the gallery branch, so Save
                // uploads the thumbnail.
                Uri tempUri = Functions.getImageUri(MyProfileActivity.this, thumbnail);
                pictureImagePath = Functions.getRealPathFromURI(MyProfileActivity.this, tempUri);
            }
        }
        // Any screen that finishes with result code 111 makes this screen fetch the profile again,
        // which refreshes the counts and the grid.
        if (resultCode == 111) {

            apiGetProfile(SessionID, UserID);

        }
    }

    @Override
    public void onClick(View view) {
        // Both panels open their screens for result with request code 111 and pass the
        // "ActivityName" extra set to "Profile".
        switch (view.getId()) {
            case R.id.ll_friendsCountProfile:
                Intent intent = new Intent(getApplicationContext(), MyFriendsActivity.class);
                intent.putExtra("ActivityName", "Profile");
                startActivityForResult(intent, 111);
                break;
            case R.id.ll_videosCountProfile:
                intent = new Intent(getApplicationContext(), MyVideoActivity.class);
                intent.putExtra("ActivityName", "Profile");
                startActivityForResult(intent, 111);
                break;
        }
    }


    @OnClick(R.id.ib_more)
    void onClickMore() {
        // Opened with request code 111 like the count panels, but with "ActivityName" set to
        // "MyProfile".
        Intent intent = new Intent(getApplicationContext(), MoreActivity.class);
        intent.putExtra("ActivityName", "MyProfile");
        startActivityForResult(intent, 111);
    }

    @OnClick(R.id.tv_save)
    void onClickSave() {

        // The checks run in order. An empty picture path stops the save with "Select Image" even
        // when the username is also empty, and only then is a blank username rejected.
        if (pictureImagePath.equals("")) {
            Toast.makeText(MyProfileActivity.this, "Select Image", Toast.LENGTH_SHORT).show();
            return;
        } else if (et_userNameProfile != null && !et_userNameProfile.getText().toString().equalsIgnoreCase("")) {

            // The multipart upload runs first; when it completes, the Retrofit update runs and
            // restarts this screen on success.
            MyProfileActivity.UploadFileToServer uploadFileToServer = new MyProfileActivity.UploadFileToServer(SessionID, pictureImagePath, et_userNameProfile.getText().toString());
            // The session, path and username are copied into the task at construction, so edits
            // made after this tap do not change what is uploaded.
            uploadFileToServer.execute();

        } else {
            Toast.makeText(MyProfileActivity.this, "Username not allow Empty", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.et_userNameProfile)
    void onClickUserName() {
        // The cursor becomes visible only once the username field has been tapped.
        et_userNameProfile.setCursorVisible(true);
    }

    /**
     * Its fields share names with the activity's fields and shadow them, so inside the task
     * SessionID and pictureImagePath mean the copies taken in the constructor.
     */
    private class UploadFileToServer extends AsyncTask<Void, Integer, String> {

        String SessionID = "";
        String pictureImagePath = "";
        String UserName = "";

        public UploadFileToServer(String SessionID, String pictureImagePath, String UserName) {
            this.SessionID = SessionID;
            this.pictureImagePath = pictureImagePath;
            this.UserName = UserName;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a background thread, because the Apache client call below blocks until the
            // server replies.
            return uploadFile();
        }

        @SuppressWarnings("deprecation")
        private String uploadFile() {
            // This stays null when an IOException is thrown. The returned value is only passed on
            // to super.onPostExecute and is not read.
            String responseString = null;

            String final_url = null;
            if (SessionID != null && pictureImagePath != null) {
                // The endpoint is the Retrofit base URL with "appusers/update_profile" appended.
                // The URL is built only when both the session and the path are non-null.
                final_url = App.retrofit.baseUrl() + "appusers/update_profile";
            }

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(final_url);


            try {
                MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                // The stored path is turned into a file URI and back into a path, and that file
                // becomes the image part below.
                Uri fileUri = Uri.fromFile(new File(pictureImagePath));
                File sourceFile = new File(fileUri.getPath());

                // Form field names the update_profile endpoint reads: session_token, image and
                // username.
                entity.addPart("session_token", new StringBody(SessionID));
                entity.addPart("image", new FileBody(sourceFile));
                entity.addPart("username", new StringBody(UserName));

                Log.d("update", "uploadFile: Username :: " + UserName);

                httpPost.setEntity(entity);
                // Sends the multipart body in a single blocking call and returns the server's
                // response.
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity r_entity = response.getEntity();
                int statusCode = response.getStatusLine().getStatusCode();
                // Both branches read the body the same way, so the status code does not change the
                // result.
                if (statusCode == 200) {
                    responseString = EntityUtils.toString(r_entity);

                } else {
                    responseString = EntityUtils.toString(r_entity);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            // Runs whether or not the upload succeeded.
            apiCallUpdateProfile(SessionID, UserName);
            super.onPostExecute(result);
        }

    }


    @Override
    public void onBackPressed() {
        // onSupportNavigateUp finishes the activity, so pressing Back and tapping the toolbar's up
        // action both close this screen.
        onSupportNavigateUp();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    public void apiCallUpdateProfile(String token, String username) {
        // When the network check fails, nothing is sent and the screen is not restarted, even
        // though the upload has already run.
        if (Functions.isNetworkAvailabale(MyProfileActivity.this)) {

            final Dialog dialog = ProgressDialog.show(MyProfileActivity.this, "", "Please Wait...");
            dialog.show();

            API retrofitAPI = App.retrofit.create(API.class);
            // Sends the session token and the username again, this time through Retrofit, after
            // the multipart upload has finished.
            final Call<UpdateProfileCallBack> call = retrofitAPI.updateProfile(token, username);
            call.enqueue(new retrofit2.Callback<UpdateProfileCallBack>() {
                @Override
                public void onResponse(Call<UpdateProfileCallBack> call, Response<UpdateProfileCallBack> response) {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    if (Functions.isErrorReply(MyProfileActivity.this, response)) {
                        return;
                    }
                    // As in the fetch, the expired-session reply is matched by its exact text and
                    // handling continues afterwards.
                    if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                        Functions.sessionExpire(MyProfileActivity.this, response.body().getMessage());
                    }
                    Log.d("FB_RESPONSE", "onResponse: " + response.body().getResult());
                    if (response.body().getResult() == 1) {
                        Toast.makeText(MyProfileActivity.this, "Profile Update Successfully", Toast.LENGTH_SHORT).show();

                        // On success the activity finishes and starts a new copy of itself without
                        // an animation, so onCreate fetches the updated profile.
                        finish();
                        startActivity(new Intent(MyProfileActivity.this, MyProfileActivity.class));
                        MyProfileActivity.this.overridePendingTransition(0, 0);

                    } else {
                        // Any failure message is shown as a toast, except the username-taken
                        // message, which produces no toast.
                        if (!response.body().getMessage().equalsIgnoreCase("The username has already been taken.")) {
                            Toast.makeText(MyProfileActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }

                    }
                }

                @Override
                public void onFailure(Call<UpdateProfileCallBack> call, Throwable t) {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    // When the call fails, the throwable's localized message is shown and the
                    // screen stays as it is.
                    Toast.makeText(MyProfileActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
