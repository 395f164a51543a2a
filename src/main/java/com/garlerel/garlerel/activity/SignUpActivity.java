/*
 * Collects sign-up details from a form, checks them with Saripaar annotations and then by hand,
 * and sends them with the Firebase instance token to the register endpoint through Retrofit.
 * ButterKnife click bindings route the sign-up button to validator.validate(). Its listener
 * callbacks either mark the failing fields or run the further checks in a fixed order: mobile
 * length, password match, both checkboxes, then network. On a result of 1, the reply's user data
 * is written to the "TOKEN" preferences and through Functions.setPrefData, flags in Constant are
 * set, and HomeActivity opens while this task's earlier screens close. Two underlined text links
 * open WebViewActivity with a page address and a heading.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.apiCallBack.RegisterCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.utilities.Constant;
import com.garlerel.garlerel.utilities.Functions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends AppCompatActivity  implements Validator.ValidationListener {

    @BindView(R.id.et_emailSignup)
    @NotEmpty
    @Email
    EditText et_emailSignup;
    @BindView(R.id.et_userNameSignup)
    @NotEmpty
    EditText et_userNameSignup;
    @BindView(R.id.et_passwordSignup)
    @NotEmpty
    @Password
    EditText et_passwordSignup;
    /**
     * Only emptiness is checked by annotation here; equality with the password field is tested by
     * hand in onValidationSucceeded.
     */
    @BindView(R.id.et_confirm_passwordSignup)
    @NotEmpty
    EditText et_confirm_passwordSignup;
    /**
     * Only emptiness is annotated; the length rule (more than 5 characters after trim) is applied
     * in onValidationSucceeded.
     */
    @BindView(R.id.et_mobNumber)
    @NotEmpty
    EditText et_mobNumber;
    @BindView(R.id.et_firstNameSignup)
    @NotEmpty
    EditText et_firstNameSignup;
    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolBar;
    @BindView(R.id.btn_signupSignup)
    Button btn_signupSignup;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    /**
     * Both boxes must be ticked before the register call is made; otherwise a toast asks the user
     * to accept them.
     */
    @BindView(R.id.checkboxTermsOne)
    CheckBox checkboxTermsOne;
    @BindView(R.id.checkboxTermsTwo)
    CheckBox checkboxTermsTwo;
    @BindView(R.id.tv_licence)
    TextView tv_licence;
   @BindView(R.id.tv_privacy)
    TextView tv_privacy;

    Validator validator;

    /**
     * Filled from the form in onValidationSucceeded; UserName is later overwritten with the
     * username the server returns.
     */
    String UserName = "" ;
    String FirstName = "" ;
    String Email = "";
    String Password = "" ;
    String MobileNo = "" ;
    /**
     * Read in onCreate and again on each successful validation, but the register request calls
     * getToken() itself rather than using this field.
     */
    String DeviceToken ="";
    /**
     * Assigned in onResponse just before setTokenInPref, which calls edit() on it and so depends
     * on that order.
     */
    SharedPreferences token;
    SharedPreferences.Editor token_Editor;
    /**
     * Progress dialog shown while the register call is outstanding and dismissed in whichever
     * callback runs.
     */
    Dialog dialog;

     @OnClick(R.id.tv_privacy)
        public void onClickPrivacy() {
         // Opens WebViewActivity with its page address under "URL" and its title under "heading".
         startActivity(new Intent(SignUpActivity.this,WebViewActivity.class).putExtra("URL","http://portal.example/admin/public/api/staticpage/privacy")
             .putExtra("heading","Privacy policy"));
        }

    @OnClick(R.id.tv_licence)
    public void onClickLicence() {
        startActivity(new Intent(SignUpActivity.this,WebViewActivity.class).putExtra("URL","http://portal.example/admin/public/api/staticpage/terms")
                .putExtra("heading","License agreement"));
    }

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        // Must follow setContentView so the views exist; it fills the @BindView fields and wires
        // the @OnClick methods.
        ButterKnife.bind(this);
        Functions.setupUI(findViewById(R.id.activity_sign_up), this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs the standard APP_OPEN event with an empty parameter bundle.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, new Bundle());

        // The token is read again in onValidationSucceeded just before submitting.
        DeviceToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("TAG", "onCreate: SignUp : "+DeviceToken);

    //Underline the licence btn
        SpannableString licenceContent = new SpannableString("Licence and Agreement");
        // The span runs from 0 to the full length, so the whole label is underlined.
        licenceContent.setSpan(new UnderlineSpan(), 0, licenceContent.length(), 0);
        tv_licence.setText(licenceContent);

     //Underline the privacy btn
        SpannableString privacyContent = new SpannableString("Privacy and Policy");
        privacyContent.setSpan(new UnderlineSpan(), 0, privacyContent.length(), 0);
        tv_privacy.setText(privacyContent);

        // Validation implemaentation
        validator = new Validator(this);
        validator.setValidationListener(this);

        tv_titleToolbar.setText("Sign Up");
        tv_extrasToolbar.setVisibility(View.GONE);


    }

    @OnClick(R.id.btn_signupSignup)
    public void doRegister() {
        // validate() runs every annotation rule and then calls exactly one of the listener
        // methods; all further work happens there.
        validator.validate();

    }

    @OnClick(R.id.ib_backToolbar)
    public void onBackButton() {
        // Both back controls end in onBackPressed.
        onBackClick();
    }

    @OnClick(R.id.ll_backToolbar)
    public void onBackClick()
    {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish() runs through onSupportNavigateUp, then the default back handling runs as well.
        onSupportNavigateUp();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onValidationSucceeded() {

        // Every value is trimmed except Email, which is sent as typed. For example, " 12345 "
        // trims to "12345", whose length of 5 fails the mobile check below.
        UserName = et_userNameSignup.getText().toString().trim();
        FirstName = et_firstNameSignup.getText().toString().trim();
        Email = et_emailSignup.getText().toString();
        Password = et_passwordSignup.getText().toString().trim();
        MobileNo = et_mobNumber.getText().toString().trim();
        DeviceToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("TAG", "onCreate: SignUp : "+DeviceToken);
        // Checks are nested, so the first failing one shows its own message and stops. For
        // example, "123456" passes (6 > 5) and moves on to the password comparison.
        if (MobileNo.length() > 5){
        // Compares the untrimmed texts, while the trimmed password is what gets sent: "abc "
        // matching "abc " sends "abc".
        if (et_confirm_passwordSignup.getText().toString().equals(et_passwordSignup.getText().toString())) {
            if (checkboxTermsOne.isChecked() && checkboxTermsTwo.isChecked()) {

              if (Functions.isNetworkAvailabale(SignUpActivity.this)) {
                  Log.d("fcm", "onCreate: FCM TOKEN :: " +  FirebaseInstanceId.getInstance().getToken());
                  // The progress dialog covers the form until one of the callbacks dismisses it.
                  dialog = ProgressDialog.show(SignUpActivity.this, "", "Please Wait.....");
                  dialog.show();

                  // Builds the API proxy from the shared Retrofit instance held by App.
                  API api = App.retrofit.create(API.class);

                  // Argument order is first name, email, password, username, mobile number, then a
                  // fresh token.
                  Call<RegisterCallBack> registerCallBackCall = api.register(FirstName, Email, Password, UserName, MobileNo, FirebaseInstanceId.getInstance().getToken());
                  // enqueue runs the request in the background; Retrofit on Android delivers both
                  // callbacks on the main thread, so the UI can be touched directly.
                  registerCallBackCall.enqueue(new Callback<RegisterCallBack>() {
                      @Override
                      public void onResponse(Call<RegisterCallBack> call, Response<RegisterCallBack> response) {
                          if (dialog != null && dialog.isShowing()) {
                              dialog.dismiss();
                          }
                          // When Functions.isErrorReply returns true, the reply is left to it and
                          // nothing else is done here.
                          if (Functions.isErrorReply(SignUpActivity.this, response)) {
                              return;
                          }
                          // Mode 0 is MODE_PRIVATE; token must be set here because setTokenInPref
                          // edits it.
                          token = getSharedPreferences("TOKEN", 0);

                          // A result of 1 counts as success; any other value only shows the
                          // server's message.
                          if (response.body().getResult() == 1) {
                              setTokenInPref(response.body());
                              Log.d("TAG", "Access Token" + response.body().getUser().getDeviceToken());
                              Log.d("TAG", "onResponse: " + DeviceToken);
                              UserName = response.body().getUser().getUsername();
                              // These are the same keys VerificationActivity writes, so whichever
                              // screen stores last wins; IsLogin true marks the session as logged
                              // in.
                              Functions.setPrefData("SessionID", response.body().getUser().getSessionToken().toString(), SignUpActivity.this);
                              Functions.setPrefData("DeviceToken", response.body().getUser().getDeviceToken().toString(), SignUpActivity.this);
                              Functions.setPrefData("UserID", response.body().getUser().getId().toString(), SignUpActivity.this);
                              Functions.setPrefData("Email", response.body().getUser().getEmail().toString(), SignUpActivity.this);
                              Functions.setPrefData("Username", response.body().getUser().getUsername().toString(), SignUpActivity.this);
                              Functions.setBooleanPrefData("IsLogin", true, SignUpActivity.this);
                              Intent intent = new Intent(SignUpActivity.this, HomeActivity.class);
                              startActivity(intent);
                              // finishAffinity closes this activity and those beneath it of the
                              // same affinity, so back from HomeActivity does not return to
                              // sign-up.
                              finishAffinity();
                              Toast.makeText(SignUpActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                          } else {
                              Toast.makeText(SignUpActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                              Log.d("fcm", "onCreate: else FCM TOKEN :: " +  FirebaseInstanceId.getInstance().getToken());
                          }

                      }

                      @Override
                      public void onFailure(Call<RegisterCallBack> call, Throwable t) {
                          if (dialog.isShowing() && dialog != null) {
                              dialog.dismiss();
                          }
                          // Shows the throwable's localized message, for example a connection
                          // error, and logs it.
                          Toast.makeText(SignUpActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                          Log.d("TAG", "onFailure: " + t.getLocalizedMessage());

                      }
                  });

              }
              else {
                  Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
              }
          } else {
              Toast.makeText(this, "First Accept Licence and Privacy", Toast.LENGTH_SHORT).show();
          }
        } else {
            Toast.makeText(this, "Password and confirm password must be match", Toast.LENGTH_SHORT).show();
        }
        }else {
            et_mobNumber.setError("Please Enter Valid Number");
        }
    }

        /**
         * Writes the reply's device token under Constant.TOKEN, a REGISTER flag and the integer
         * USER_ID into the "TOKEN" preferences. It then marks Constant as registered and not a
         * guest. token must already be assigned.
         */
        public void setTokenInPref(RegisterCallBack registerCallBack)
    {
        token_Editor =token.edit();
        token_Editor.putString(Constant.TOKEN,registerCallBack.getUser().getDeviceToken());
        token_Editor.putBoolean("REGISTER",true);
        token_Editor.putInt("USER_ID",registerCallBack.getUser().getId());
        // commit() writes synchronously on the calling thread and returns whether it succeeded.
        token_Editor.commit();

        Constant.isRegisterSuccessfull =true;
        Constant.isGuestLogin =false;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // getCollatedErrorMessage joins the messages of every rule that failed for that view;
        // EditTexts show them inline and any other view gets a toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }

    }

}
