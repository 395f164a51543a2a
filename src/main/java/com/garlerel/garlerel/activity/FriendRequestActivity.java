/*
 * Lists the friend requests that the server returns for the stored session, under a toolbar titled
 * Friend Request and above the shared footer. onCreate binds the views, lights the footer icon
 * named by the ActivityName extra, reads SessionID from preferences and calls apiCallFriendRequest
 * at once. That method queues a Retrofit call; a reply with result 1 is turned into a
 * MyFriendRequestAdapter on the recycler. The dialog field is shared with the callbacks so that
 * either one can close it. The toolbar back controls and the system back button all set result
 * code 2 and finish.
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
import com.garlerel.garlerel.adapter.MyFriendRequestAdapter;
import com.garlerel.garlerel.apiCallBack.FriendRequestCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.FriendRequestDatum;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRequestActivity extends FooterController{
 MyFriendRequestAdapter adapterFriendRequest;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolBar;
    Dialog dialog;
    @BindView(R.id.recyclerFriendRequest)
    RecyclerView recyclerFriendRequest;
    @BindView(R.id.ib_profileFooter)
    ImageButton ib_profileFooter;
    @BindView(R.id.ib_homeFooter)
    ImageButton ib_homeFooter;
    /**
     * Replaced on each successful reply by the server's data list, and the adapter is built over
     * that same list instance.
     */
    ArrayList<FriendRequestDatum> requestArrayList;
    String SessionID="",ActivityName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_request);
        ButterKnife.bind(this);
        ActivityName = getIntent().getStringExtra("ActivityName");
        // ActivityName is null when the launching intent has no such extra, so both checks test
        // for null first; "home" in any case lights the home icon, and any other value leaves both
        // icons as the layout draws them.
        if (ActivityName != null && ActivityName.equalsIgnoreCase("Home")) {
            ib_homeFooter.setImageResource(R.drawable.active_home);
        } else if (ActivityName != null && ActivityName.equalsIgnoreCase("Profile")) {
            ib_profileFooter.setImageResource(R.drawable.active_profile);
        }
        tv_extrasToolbar.setVisibility(View.GONE);
        tv_titleToolbar.setText("Friend Request");
        // The session id is read again each time the screen is created and is the only argument
        // sent with the request.
        SessionID = Functions.getPrefData("SessionID",FriendRequestActivity.this);
        Log.d("SSID", "onCreate: "+SessionID);
        apiCallFriendRequest(SessionID);
    }

    /**
     * The request is sent only when Functions reports a network; otherwise the method returns with
     * no dialog, request or message. Retrofit on Android runs these callbacks on the main thread,
     * so they may touch views and the dialog directly.
     */
    public void apiCallFriendRequest(String SessionID) {
        if(Functions.isNetworkAvailabale(FriendRequestActivity.this))
        {
            dialog = ProgressDialog.show(FriendRequestActivity.this, "", "Please Wait...");
            dialog.show();
            API api = App.retrofit.create(API.class);
            Call<FriendRequestCallBack> friendRequestCallBackCall = api.friendRequest(SessionID);
            friendRequestCallBackCall.enqueue(new Callback<FriendRequestCallBack>() {
                @Override
                public void onResponse(Call<FriendRequestCallBack> call, Response<FriendRequestCallBack> response) {

                    // Closed before any other check so the dialog goes away on every reply,
                    // including error replies that return just below.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if(Functions.isErrorReply(FriendRequestActivity.this, response)){
                        return;
                    }
                    // Only a message equal to this exact text, ignoring case, is passed to
                    // Functions.sessionExpire; processing then carries on to the result check.
                    if(response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")){
                        Functions.sessionExpire(FriendRequestActivity.this,response.body().getMessage());
                    }
                    Log.d("TAG", "onResponse: "+response.body().getResult());
                    // Only result 1 fills the list; any other result keeps the earlier list and
                    // adapter and shows nothing.
                    if(response.body().getResult() == 1)
                    {
                        requestArrayList = new ArrayList<>();
                        requestArrayList = (ArrayList<FriendRequestDatum>) response.body().getData();
                        Log.d("TAG", "onResponse: Size"+requestArrayList.size());
                        // A new adapter and layout manager are installed on every successful reply
                        // instead of updating the previous adapter.
                        adapterFriendRequest = new MyFriendRequestAdapter(FriendRequestActivity.this,requestArrayList);
                        recyclerFriendRequest.setLayoutManager(new LinearLayoutManager(FriendRequestActivity.this));
                        recyclerFriendRequest.setAdapter(adapterFriendRequest);
                        // Tells RecyclerView that adapter changes do not alter its own size, so it
                        // can skip measuring itself again.
                        recyclerFriendRequest.setHasFixedSize(true);
                    }

                }

                @Override
                public void onFailure(Call<FriendRequestCallBack> call, Throwable t) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Shows the throwable's localized message, which covers both connection
                    // failures and errors Retrofit raises while reading the reply.
                    Toast.makeText(FriendRequestActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The image button and the layout around it both lead through onBackClick to onBackPressed, so
     * every back route runs the same result and finish steps.
     */
    @OnClick(R.id.ib_backToolbar)
    public void onBackButton() {
        onBackClick();
    }

    @OnClick(R.id.ll_backToolbar)
    public void onBackClick()
    {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Result code 2 with an empty intent must be set before the activity finishes for the
        // caller to receive it in onActivityResult.
        setResult(2,new Intent());
        // Used only for its finish call; super.onBackPressed then runs on an activity that is
        // already finishing.
        onSupportNavigateUp();
        super.onBackPressed();
    }

    /**
     * Up navigation from the action bar ends here directly, so on this path no result is set;
     * returning true marks the event handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
