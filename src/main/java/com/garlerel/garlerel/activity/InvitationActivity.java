/*
 * Shows the user's invitations. On creation it sets up the toolbar and footer, reads the session
 * from preferences and requests the invitation list. The progress dialog is a field: apiInvitation
 * shows it and the Retrofit callbacks dismiss it. On success, a fresh MyInvitationAdapter replaces
 * the list. A child activity returning result code 111 triggers a reload, and both back controls
 * finish the activity.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.adapter.MyInvitationAdapter;
import com.garlerel.garlerel.apiCallBack.InvitationCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.MyVideoDatum;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class InvitationActivity extends FooterController {

    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolBar;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.ib_invitationFooter)
    ImageButton ib_invitationFooter;
    @BindView(R.id.recyclerInvitation)
    RecyclerView recyclerInvitation;
    MyInvitationAdapter adapterinvitation;
    ArrayList<MyVideoDatum> invitationArrayList;
    String SessionID = "";
    /**
     * Set only by apiInvitation. If apiCallInvitation were called directly, the callbacks would
     * find it null or already dismissed.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);

        tv_titleToolbar.setText("Invitations");
        tv_extrasToolbar.setVisibility(View.GONE);
        ib_invitationFooter.setClickable(false);
        ib_invitationFooter.setImageResource(R.drawable.active_invitation);
        ll_backToolbar.setVisibility(View.GONE);
        SessionID = Functions.getPrefData("SessionID", InvitationActivity.this);
        // When offline, apiInvitation returns without a message or a request, so the list stays
        // empty.
        apiInvitation(SessionID);

    }

    /**
     * The network check and the dialog sit here, so every path that shows the dialog also sends
     * the request.
     */
    private void apiInvitation(String SessionID) {
        if (Functions.isNetworkAvailabale(InvitationActivity.this)) {
            dialog = ProgressDialog.show(InvitationActivity.this, "", "Please Wait...");
            dialog.show();
            apiCallInvitation(SessionID);
        }
    }

    private void apiCallInvitation(String SessionID) {
        API api = App.retrofit.create(API.class);
        Call<InvitationCallBack> invitationCallBackCall = api.invitation(SessionID);
        invitationCallBackCall.enqueue(new retrofit2.Callback<InvitationCallBack>() {
            @Override
            public void onResponse(Call<InvitationCallBack> call, Response<InvitationCallBack> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (Functions.isErrorReply(InvitationActivity.this, response)) {
                    return;
                }
                // Putting the constant first means a null message compares false instead of
                // throwing. Processing goes on after sessionExpire.
                if ("Your account may be logged in from other device or deactivated, please try to login again.".equalsIgnoreCase(response.body().getMessage())) {
                    Functions.sessionExpire(InvitationActivity.this,response.body().getMessage());
                }
                // Any result other than 1 shows nothing and leaves the current list as it is.
                if (response.body().getResult() == 1) {
                    invitationArrayList = new ArrayList<>();
                    // The cast needs getData to return an ArrayList at runtime; any other list
                    // type throws ClassCastException here.
                    invitationArrayList = (ArrayList<MyVideoDatum>) response.body().getData();
                    adapterinvitation = new MyInvitationAdapter(InvitationActivity.this, invitationArrayList);
                    LinearLayoutManager mLinearLayout = new LinearLayoutManager(InvitationActivity.this);
                    recyclerInvitation.setLayoutManager(mLinearLayout);
                    recyclerInvitation.setAdapter(adapterinvitation);
                    recyclerInvitation.setHasFixedSize(true);
                }
            }

            @Override
            public void onFailure(Call<InvitationCallBack> call, Throwable t) {
                // Failure dismisses the same shared dialog and shows the transport error.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(InvitationActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch tests resultCode, not requestCode, so any child activity that returns code
        // 111 causes a reload.
        switch (resultCode) {
            case 111:
                Log.d("TAG", "onActivityResult: " + resultCode);
                apiInvitation(SessionID);
                break;
            default:
                break;
        }
    }

    /**
     * The button delegates to the row handler, so both back controls follow the same path.
     */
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
        // The activity finishes first, and then the default back handling runs.
        onSupportNavigateUp();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
