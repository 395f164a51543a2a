/*
 * Signs a user in with email and password or through Facebook, and also offers password recovery,
 * sign-up and guest browsing. The login button runs the Saripaar validator over the annotated
 * fields: success calls the login API, and failure puts messages on the fields. A Facebook result
 * comes back through onActivityResult into the callback manager, whose success handler fetches the
 * profile and passes it to the Facebook login API. Both paths store the returned user with
 * storeUser and finish in openHome, which marks the session logged in and clears the task. An
 * unverified mobile number goes to VerificationActivity instead.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.apiCallBack.FbCallBack;
import com.garlerel.garlerel.apiCallBack.LikeUnlikeCallBack;
import com.garlerel.garlerel.apiCallBack.LoginCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.User;
import com.garlerel.garlerel.utilities.Constant;
import com.garlerel.garlerel.utilities.Functions;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements Validator.ValidationListener {

    @BindView(R.id.et_emailLogin)
    @NotEmpty
    @Email
    EditText et_emailLogin;
    @BindView(R.id.et_passwordLogin)
    @NotEmpty
    @Password
    EditText et_passwordLogin;
    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolBar;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;

    /**
     * validator and callbackManager are created in onCreate and used by the click and result
     * handlers. dialog holds the progress dialog of the request in flight, and every callback
     * dismisses it.
     */
    Validator validator;
    CallbackManager callbackManager;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);
        Functions.setupUI(findViewById(R.id.activity_login), this);

        validator = new Validator(this);
        validator.setValidationListener(this);

        tv_titleToolbar.setText("Login");
        tv_extrasToolbar.setVisibility(View.GONE);

        // Must exist before any Facebook login starts, since onActivityResult forwards every
        // result to it.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The login result carries only an access token; this profile request fetches the
                // id, name and email that apiFacebookLogin sends.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (object != null) {
                            // optString returns an empty string for a missing key, so a profile
                            // without an email still reaches the API with email empty.
                            apiFacebookLogin(object.optString("name"), object.optString("email"), object.optString("id"));
                        } else {
                            Toast.makeText(LoginActivity.this, "Facebook login failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                Bundle parameters = new Bundle();
                // Limits the returned profile to the three fields read in onCompleted.
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // A cancelled Facebook login leaves the screen as it was and shows no message.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(LoginActivity.this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.btn_loginLogin)
    public void doLogin() {
        // Results arrive asynchronously in onValidationSucceeded or onValidationFailed.
        validator.validate();
    }

    @OnClick(R.id.btn_facebookLogin)
    public void onClickFacebook() {
        // The email permission lets the later profile request return an email.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @OnClick(R.id.tv_forgotPasswordLogin)
    public void onClickForgotPassword() {
        // Recovery reads the login email field, so the user types the address there first. Only
        // emptiness is checked here, because the validator and its @Email rule are not run.
        String email = et_emailLogin.getText().toString().trim();
        if (email.equals("")) {
            et_emailLogin.setError("Please Enter Your Email");
            return;
        }
        if (Functions.isNetworkAvailabale(LoginActivity.this)) {
            dialog = ProgressDialog.show(LoginActivity.this, "", "Please Wait.....");
            API api = App.retrofit.create(API.class);
            api.forgotPassword(email).enqueue(new Callback<LikeUnlikeCallBack>() {
                @Override
                public void onResponse(Call<LikeUnlikeCallBack> call, Response<LikeUnlikeCallBack> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The server's message is shown whatever the result value is.
                    Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<LikeUnlikeCallBack> call, Throwable t) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(LoginActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_signupLogin)
    public void onClickSignUp() {
        startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
    }

    @OnClick(R.id.tv_guestLogin)
    public void onClickGuest() {
        // A shared flag that openHome sets back to false after a real login.
        Constant.isGuestLogin = true;
        startActivity(new Intent(LoginActivity.this, GuestHomeActivity.class));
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
        // Both toolbar back controls end here: onBackButton calls onBackClick, which calls this
        // method, and finish() runs before the base handler.
        onSupportNavigateUp();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding delivers the Facebook login outcome to the callback registered in onCreate.
        // Without it, neither onSuccess nor onError would run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onValidationSucceeded() {
        if (Functions.isNetworkAvailabale(LoginActivity.this)) {
            dialog = ProgressDialog.show(LoginActivity.this, "", "Please Wait.....");
            API api = App.retrofit.create(API.class);
            // Sends the trimmed email and password together with the Firebase device token.
            Call<LoginCallBack> loginCallBackCall = api.login(et_emailLogin.getText().toString().trim(), et_passwordLogin.getText().toString().trim(), FirebaseInstanceId.getInstance().getToken());
            loginCallBackCall.enqueue(new Callback<LoginCallBack>() {
                @Override
                public void onResponse(Call<LoginCallBack> call, Response<LoginCallBack> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Result 1 means the login was accepted. Any other value shows the server's
                    // message and stays on this screen.
                    if (response.body().getResult() == 1) {
                        // Set before the branch, so it is true even while verification is still
                        // pending.
                        Constant.isLoginSuccesfull = true;
                        storeUser(response.body().getUser());
                        String code = response.body().getCode();
                        if (code != null && !code.equals("")) {
                            // The mobile number is not verified yet: verification finishes the login.
                            Intent intent = new Intent(LoginActivity.this, VerificationActivity.class);
                            intent.putExtra("code", code);
                            // IsLogin is not set on this branch, so a restart before verification
                            // lands on the launcher choices again.
                            intent.putExtra("SessionID", response.body().getUser().getSessionToken());
                            startActivity(intent);
                            // finishAffinity closes this activity and every one below it in the
                            // task, so back does not return to login.
                            finishAffinity();
                        } else {
                            openHome(response.body().getMessage());
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<LoginCallBack> call, Throwable t) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(LoginActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Facebook logins have no verification-code branch: result 1 goes straight to openHome.
     */
    public void apiFacebookLogin(String name, String email, String facebookId) {
        if (Functions.isNetworkAvailabale(LoginActivity.this)) {
            dialog = ProgressDialog.show(LoginActivity.this, "", "Please Wait.....");
            API api = App.retrofit.create(API.class);
            Call<FbCallBack> fbCallBackCall = api.facebook_login(name, email, facebookId, FirebaseInstanceId.getInstance().getToken());
            fbCallBackCall.enqueue(new Callback<FbCallBack>() {
                @Override
                public void onResponse(Call<FbCallBack> call, Response<FbCallBack> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (response.body().getResult() == 1) {
                        Constant.isFacebookLoginSucessfull = true;
                        storeUser(response.body().getUser());
                        openHome(response.body().getMessage());
                    } else {
                        Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<FbCallBack> call, Throwable t) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(LoginActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the user as SignUpActivity does; IsLogin is set only when the home feed opens.
     */
    public void storeUser(User user) {
        // These keys are read elsewhere; for example, RecordActivity sends SessionID with its API
        // calls.
        Functions.setPrefData("SessionID", user.getSessionToken(), LoginActivity.this);
        Functions.setPrefData("DeviceToken", user.getDeviceToken(), LoginActivity.this);
        // The id is stored in its string form, like the other values.
        Functions.setPrefData("UserID", user.getId().toString(), LoginActivity.this);
        Functions.setPrefData("Email", user.getEmail(), LoginActivity.this);
        Functions.setPrefData("Username", user.getUsername(), LoginActivity.this);
    }

    public void openHome(String message) {
        // MainActivity checks this flag on start and skips straight to HomeActivity when it is
        // true.
        Functions.setBooleanPrefData("IsLogin", true, LoginActivity.this);
        Constant.isGuestLogin = false;
        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        // Clears the launcher and login screens from the back stack, so back from the home feed
        // leaves the app.
        finishAffinity();
        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // getCollatedErrorMessage joins the messages of every rule a view failed, so each field
        // shows one combined error.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            // Only the two EditText fields are annotated, so the toast branch covers any other
            // view type.
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
