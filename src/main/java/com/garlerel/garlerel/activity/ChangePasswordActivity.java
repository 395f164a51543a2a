/*
 * Lets a signed-in user set a new password and, on success, sends them to the profile screen.
 * onCreate inflates the layout, binds views, prefills the email from stored preferences, reads the
 * session id and builds a Saripaar validator over the annotated fields. A tap on the
 * change-password control runs the validator, which calls back into onValidationSucceeded or
 * onValidationFailed. On success the session id and new password go out through a Retrofit call,
 * and the asynchronous reply is handled in an anonymous callback that shares the progress dialog
 * field with the rest of the activity.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.apiCallBack.UpdateProfileCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends FooterController implements Validator.ValidationListener {
    /*Declaration of Variables*/
    @NotEmpty
    @Email
    @BindView(R.id.et_emailChangePwd)
    EditText et_emailChangePwd;
    /**
     * Wired by the generated binding to tv_changePassword; the outcome arrives through the two
     * listener methods below, because this activity registers itself as the validator's listener.
     */
    @OnClick(R.id.tv_changePassword)
    public  void changePassword(){
        validator.validate();
    }

    @NotEmpty
    @ConfirmPassword
    @BindView(R.id.et_cPasswordChangePwd)
    EditText et_cPasswordChangePwd;
    @NotEmpty
    @Password
    @BindView(R.id.et_passwordChangePwd)
    EditText et_passwordChangePwd;

    @BindView(R.id.tv_changePassword)
    TextView tv_changePassword;
    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolBar;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.ib_profileFooter)
    ImageButton ib_profileFooter;
    /**
     * Built in onCreate after binding, from the Saripaar annotations on the fields above.
     */
    Validator validator;
    /**
     * Kept as a field so both the success and failure callbacks can dismiss the same progress
     * dialog.
     */
    Dialog dialog;
    @OnClick(R.id.ib_backToolbar)
    public  void onBackButton(){
        onBackClick();
    }
    /**
     * Both back controls end here, so either one closes the screen the same way.
     */
    @OnClick(R.id.ll_backToolbar)
    public void onBackClick(){
        onBackPressed();

    }
    /**
     * Calls finish() through onSupportNavigateUp before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        onSupportNavigateUp();
        super.onBackPressed();
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    /**
     * Filled from the form in onValidationSucceeded; SessionID is read from preferences in
     * onCreate and is sent with the request.
     */
    String Email = "", Password = "", CPassword = "",SessionID="";

    View view;
    // Override of OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must follow setContentView so that the bound fields resolve to views in this layout; a
        // missing required id makes the binding throw.
        ButterKnife.bind(this);
        Functions.setupUI(findViewById(R.id.activity_change_password),this);
        // ---------   to set footer images--------------------
        ib_profileFooter.setImageResource(R.drawable.active_profile);
        tv_titleToolbar.setVisibility(View.GONE);
        tv_extrasToolbar.setVisibility(View.GONE);
        SessionID= Functions.getPrefData("SessionID",ChangePasswordActivity.this);
        et_emailChangePwd.setText(Functions.getPrefData("Email",ChangePasswordActivity.this));
        // requestFocus returns true only when the password field actually took focus; the keyboard
        // is then asked to open as the screen appears.
        if (et_passwordChangePwd.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        validator = new Validator(ChangePasswordActivity.this);
        validator.setValidationListener(ChangePasswordActivity.this);
    }
    // If form is validated
    @Override
    public void onValidationSucceeded() {

        Email = et_emailChangePwd.getText().toString();
        Password = et_passwordChangePwd.getText().toString();
        CPassword = et_cPasswordChangePwd.getText().toString();

        // When offline, no request is made and only the toast in the else branch is shown.
        if (Functions.isNetworkAvailabale(ChangePasswordActivity.this)) {
            dialog = ProgressDialog.show(ChangePasswordActivity.this, "", "Please Wait.....");
            dialog.show();
            API api = App.retrofit.create(API.class);
            // Of the form values, only the new password travels with the session id.
            Call<UpdateProfileCallBack> updatePasswordCallBackCall = api.updatePassword(SessionID,Password);
            updatePasswordCallBackCall.enqueue(new Callback<UpdateProfileCallBack>() {

                @Override
                public void onResponse(Call<UpdateProfileCallBack> call, Response<UpdateProfileCallBack> response) {
                    // The dialog is dismissed first, so it never stays on screen whichever branch
                    // follows.
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    // If Functions.isErrorReply reports the response as an error, the callback
                    // stops here, so the checks below read body() only for replies it lets
                    // through.
                    if (Functions.isErrorReply(ChangePasswordActivity.this, response)) {
                        return;
                    }
                    // A message matching this exact text, ignoring case, is passed to
                    // Functions.sessionExpire; the result check below still runs afterwards.
                    if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                        Functions.sessionExpire(ChangePasswordActivity.this, response.body().getMessage());
                    }
                    // Result 1 counts as success: the profile screen opens with ActivityName set
                    // to ChangePassword and no transition animation, and finishAffinity closes
                    // this activity and those beneath it in the task.
                    if (response.body().getResult() == 1) {
                        Toast.makeText(ChangePasswordActivity.this,"Success "+ response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        Intent intentMyProfile = new Intent(ChangePasswordActivity.this,MyProfileActivity.class);
                        intentMyProfile.putExtra("ActivityName","ChangePassword");
                        startActivity(intentMyProfile);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    } else {
                        Toast.makeText(ChangePasswordActivity.this,"Not Scuccess "+ response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }


                @Override
                public void onFailure(Call<UpdateProfileCallBack> call, Throwable t) {
                    // Reached when the call cannot complete, for example on a network error; the
                    // throwable's message is both shown to the user and logged.
                    if (dialog.isShowing() && dialog != null) {
                        dialog.dismiss();
                    }
                    Toast.makeText(ChangePasswordActivity.this, t.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
                    Log.d("TAG", "onFailure: "+t.getLocalizedMessage());

                }
            });
        } else {
            Toast.makeText(ChangePasswordActivity.this, "Please check your internet connection",Toast.LENGTH_SHORT).show();
        }


    }

    // If validation is failed
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error's collated message is set on its own view; the cast holds because all three
        // annotated fields are EditTexts.
        for (ValidationError error : errors) {
            ((EditText) error.getView()).setError(error.getCollatedErrorMessage(this));
        }
    }
}
