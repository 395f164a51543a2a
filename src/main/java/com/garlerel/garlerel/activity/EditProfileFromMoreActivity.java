/*
 * Loads and edits the profile of the user whose ids are stored in preferences, on a screen that
 * extends the shared footer controller. onCreate inflates the layout, binds the views with
 * ButterKnife and runs initialization, which reads the session and user ids and fetches the
 * profile to prefill the fields. Tapping update runs validation and, only if it passes, sends the
 * edited values; a successful update saves the new username to preferences and closes the screen.
 * Both network calls follow one pattern: do nothing when offline, show a blocking progress dialog,
 * and dismiss it on any reply or failure before acting.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.apiCallBack.ProfileCallBack;
import com.garlerel.garlerel.apiCallBack.UpdateProfileCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileFromMoreActivity extends FooterController {
    /**
     * Both are read from preferences in initialization. saveProfile reuses SessionID, so it relies
     * on initialization having run first.
     */
    private String SessionID, UserID;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolBar;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.ib_profileFooter)
    ImageButton ib_profileFooter;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.etMobile)
    EditText etMobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_from_more);
        // Binding must come before initialization, which uses the bound fields at once.
        ButterKnife.bind(this);
        initialization();
    }


    private void initialization() {
        Functions.setupUI(findViewById(R.id.ContainerEditProfile), this);
        ib_profileFooter.setImageResource(R.drawable.active_profile);
        // INVISIBLE rather than GONE keeps the view's layout space, so the toolbar's arrangement
        // does not change.
        tv_extrasToolbar.setVisibility(View.INVISIBLE);
        tv_titleToolbar.setText("Edit Profile");
        SessionID = Functions.getPrefData("SessionID", this);
        UserID = Functions.getPrefData("UserID", this);
        // When the network is unavailable, getProfileApi does nothing and the fields stay empty.
        getProfileApi(SessionID, UserID);
    }

    @OnClick(R.id.ll_backToolbar)
    public void onBackClick() {
        onBackPressed();
    }


    @OnClick(R.id.tvUpdate)
    public void saveProfile() {
        // Username and mobile are trimmed before sending, but the name is sent as typed.
        // validation checks the untrimmed text, so "ab    " (six characters) passes the username
        // length check yet sends "ab".
        if (validation()) {
            updateProfileApi(SessionID, etUsername.getText().toString().trim(), etName.getText().toString(), etMobile.getText().toString().trim());
        }
    }

    public void getProfileApi(String Session_ID, String UserID) {
        if (Functions.isNetworkAvailabale(this)) {
            // ProgressDialog.show already displays the dialog; the extra show call leaves it
            // showing.
            final Dialog dialog = ProgressDialog.show(this, "", "Please Wait...");
            dialog.show();
            API api = App.retrofit.create(API.class);
            // The session id is the first argument and the stored user id the second, so the
            // profile requested is the one whose id is kept in preferences.
            Call<ProfileCallBack> profileCallBackCall = api.otherUserProfile(Session_ID, UserID);
            Log.d("profile_info", "getProfileApi: requesting profile");
            profileCallBackCall.enqueue(new Callback<ProfileCallBack>() {
                @Override
                public void onResponse(Call<ProfileCallBack> call, Response<ProfileCallBack> response) {
                    // The dialog is dismissed first, so it closes whether the reply proves to be
                    // an error, a session notice or profile data.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // isErrorReply deals with unsuccessful replies itself. Returning here avoids
                    // reading body(), which Retrofit leaves null for error responses.
                    if (Functions.isErrorReply(EditProfileFromMoreActivity.this, response)) {
                        return;
                    }
                    // This exact message, matched without case, is treated as a session problem
                    // and handed to sessionExpire. The method still goes on to check the result
                    // code afterwards.
                    if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                        Functions.sessionExpire(EditProfileFromMoreActivity.this, response.body().getMessage());
                    }

                    // The fields are filled only when result is 1. Any other code leaves them as
                    // they were and shows no message.
                    if (response.body().getResult()==1) {
                        etName.setText(response.body().getUser().getName());
                        etUsername.setText(response.body().getUser().getUsername());
                        tvEmail.setText(response.body().getUser().getEmail());
                        etMobile.setText(response.body().getUser().getMobile());
                    }
                }

                @Override
                public void onFailure(Call<ProfileCallBack> call, Throwable t) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // Network and parsing failures appear only as a short toast of the exception's
                    // message, and the fields stay as they were.
                    Toast.makeText(EditProfileFromMoreActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        }
    }


    /**
     * token receives the session id from saveProfile. username is final so the callback can store
     * it after a successful update.
     */
    public void updateProfileApi(String token, final String username, String name, String mobile) {
        if (Functions.isNetworkAvailabale(this)) {
            final Dialog dialog = ProgressDialog.show(this, "", "Please Wait...");
            dialog.show();
            API api = App.retrofit.create(API.class);
            Call<UpdateProfileCallBack> updateProfileCallBackCall = api.editProfile(token, username, name, mobile);
            updateProfileCallBackCall.enqueue(new Callback<UpdateProfileCallBack>() {
                @Override
                public void onResponse(Call<UpdateProfileCallBack> call, Response<UpdateProfileCallBack> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (Functions.isErrorReply(EditProfileFromMoreActivity.this, response)) {
                        return;
                    }
                    // This is the same session check as in getProfileApi; the result handling
                    // below still runs after it.
                    if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                        Functions.sessionExpire(EditProfileFromMoreActivity.this, response.body().getMessage());
                    }
                    Log.d("FB_RESPONSE", "onResponse: " + response.body().getResult());
                    // On result 1, the trimmed username is saved under Username before finish, so
                    // later reads of that preference see the new value. Otherwise the server's
                    // message is shown and the screen stays open. Concatenating with "" turns a
                    // null message into the text "null".
                    if (response.body().getResult() == 1) {
                        Functions.setPrefData("Username", username, EditProfileFromMoreActivity.this);
                        Toast.makeText(EditProfileFromMoreActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(EditProfileFromMoreActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<UpdateProfileCallBack> call, Throwable t) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(EditProfileFromMoreActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        }

    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one toast appears; an
     * empty name and an empty mobile together report only the name. Length checks count characters
     * on the untrimmed text: a five-letter username fails, a six-letter one passes.
     */
    public boolean validation() {
        boolean isValid = false;

        if (etName.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show();

        } else if (etUsername.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter username", Toast.LENGTH_SHORT).show();

        } else if (etUsername.getText().length() < 6) {
            Toast.makeText(this, "Username must be six character", Toast.LENGTH_SHORT).show();

        } else if (etMobile.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter mobile number", Toast.LENGTH_SHORT).show();

        } else if (etMobile.getText().length() < 6) {
            Toast.makeText(this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();

        } else {
            isValid = true;
        }
        return isValid;
    }
}
