/*
 * Shows a verification code passed in the launching Intent. When the code field is tapped and its
 * text equals that code, it sends the session id and the code to the verify endpoint through
 * Retrofit. On a result of 1 it stores the returned email, session token, user id and a logged-in
 * flag through Functions, then opens HomeActivity. Any other result gives a toast. The caller must
 * supply the "code" and "SessionID" extras.
 */
package com.garlerel.garlerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.apiCallBack.VerificationCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.utilities.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationActivity extends AppCompatActivity {

    @BindView(R.id.et_varificationCode)
    EditText et_varificationCode;

    /**
     * VerificationCode and SessionID come from the Intent; Email, VerifiedSessionID and UserID are
     * filled from a successful reply.
     */
    String VerificationCode =   "" ;
    String SessionID =          "" ;
    String Code =               "" ;
    String UserID =             "" ;
    String Email =              "" ;
    String VerifiedSessionID =  "" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Both extras come from the launching Intent; getStringExtra yields null when one is
        // absent.
        VerificationCode = intent.getStringExtra("code");
        SessionID = intent.getStringExtra("SessionID");

        // Prefills the field with the expected code, so a tap without edits matches it.
        et_varificationCode.setText(VerificationCode);
        Code = et_varificationCode.getText().toString();

        Log.d("TAG", "onResponse: "+ VerificationCode);
        Toast.makeText(this, VerificationCode, Toast.LENGTH_SHORT).show();

       // The trigger is a click on the EditText itself, and the match is exact, including case and
       // spaces; any edited text makes the tap do nothing.
       et_varificationCode.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (et_varificationCode.getText().toString().equals(VerificationCode))
               {
                   apiVarificationCall(SessionID,VerificationCode);
               }
           }
       });
    }

    public void apiVarificationCall(String SessionID, String VarificationCode)
    {
        // Without a network connection, the method returns without a request or a message.
        if (Functions.isNetworkAvailabale(VerificationActivity.this))
        {
            API api = App.retrofit.create(API.class);
            Call<VerificationCallBack> verificationCallBackCall = api.varify(SessionID, VarificationCode);
            verificationCallBackCall.enqueue(new Callback<VerificationCallBack>() {
                @Override
                public void onResponse(Call<VerificationCallBack> call, Response<VerificationCallBack> response) {

                    // When Functions.isErrorReply returns true, the reply is left to it.
                    if (Functions.isErrorReply(VerificationActivity.this, response))
                    {
                        return;
                    }
                    // A result of 1 counts as success; otherwise a "Not success" toast is shown.
                    if (response.body().getResult() == 1)
                    {
                        Email = response.body().getUser().getEmail();
                        VerifiedSessionID = response.body().getUser().getSessionToken();
                        UserID = response.body().getUser().getId().toString();

                        // These keys are shared with SignUpActivity, so the values stored here
                        // replace any earlier ones.
                        Functions.setPrefData("Email",Email,VerificationActivity.this);
                        Functions.setPrefData("SessionID",VerifiedSessionID,VerificationActivity.this);
                        Functions.setBooleanPrefData("IsLogin",true,VerificationActivity.this);
                        Functions.setPrefData("UserID",UserID,VerificationActivity.this);

                        Toast.makeText(VerificationActivity.this, "Success", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(VerificationActivity.this, HomeActivity.class);
                        startActivity(intent);
                        // finish() closes only this activity, unlike the finishAffinity used after
                        // sign-up.
                        finish();
                    }
                    else {
                        Toast.makeText(VerificationActivity.this, "Not success", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<VerificationCallBack> call, Throwable t) {

                }
            });
        }
    }
}
