/*
 * Shows a friend list in a RecyclerView, either the signed-in user's own friends or another user's
 * friends. The mode depends on whether the Activity extra equals "Other". onCreate reads the
 * extras and session, highlights one footer icon based on ActivityName, and starts one of two
 * Retrofit loads. Each load shows a progress dialog and, on result 1, builds a new adapter from
 * the returned data. A child screen that returns result code 111 repeats the same load, and
 * leaving this screen returns 111 itself.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.garlerel.garlerel.adapter.MyMyfriendsAdapter;
import com.garlerel.garlerel.apiCallBack.MyFriendsCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.MyFriendsDatum;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFriendsActivity extends FooterController {

    @BindView(R.id.recyclerMyFriends)
    RecyclerView recyclerMyFriends;
    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.ib_profileFooter)
    ImageButton ib_profileFooter;
    @BindView(R.id.ib_homeFooter)
    ImageButton ib_homeFooter;
    @BindView(R.id.ib_searchFooter)
    ImageButton ib_searchFooter;
    @BindView(R.id.ib_invitationFooter)
    ImageButton ib_invitationFooter;

    /**
     * Replaced by the data of each successful response; it is not merged with earlier loads.
     */
    ArrayList<MyFriendsDatum> friendsArrayList;
    /**
     * Rebuilt on every successful load. It is tagged "myFriends" or "otherFriends" to match the
     * mode.
     */
    MyMyfriendsAdapter adapterMyfriends;

    String SessionID = "";
    String ActivityName = "";
    /**
     * Taken from the "ID" extra and used only when the other-user mode is active.
     */
    String UserID = "";
    /**
     * The mode switch: "Other", compared ignoring case, loads another user's friends, and anything
     * else, including null, loads the user's own list.
     */
    String Activity = "";
    /**
     * Used only for the title. If the extra is missing, concatenation makes the title "null's
     * Friends".
     */
    String UserName = "";

    /**
     * Shared by both loads; each load replaces it, and every callback closes it only when it is
     * still showing.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends);
        ButterKnife.bind(this);

        tv_extrasToolbar.setText("Search");
        SessionID = Functions.getPrefData("SessionID", this);
        Intent intent = getIntent();
        ActivityName = intent.getStringExtra("ActivityName");
        Activity = intent.getStringExtra("Activity");
        UserID = intent.getStringExtra("ID");
        UserName = intent.getStringExtra("UserName");
        // At most one footer icon is switched to its active image; an unknown or missing
        // ActivityName leaves all four unchanged.
        if (ActivityName != null && ActivityName.equalsIgnoreCase("Home")) {

            ib_homeFooter.setImageResource(R.drawable.active_home);
        } else if (ActivityName != null && ActivityName.equalsIgnoreCase("Search")) {

            ib_searchFooter.setImageResource(R.drawable.active_search_video);
        } else if (ActivityName != null && ActivityName.equalsIgnoreCase("Invitation")) {

            ib_invitationFooter.setImageResource(R.drawable.active_invitation);
        } else if (ActivityName != null && ActivityName.equalsIgnoreCase("Profile")) {

            ib_profileFooter.setImageResource(R.drawable.active_profile);
        }

        // The title is set together with the load choice, so the title always matches the list
        // being fetched.
        if (Activity != null && Activity.equalsIgnoreCase("Other")) {
            apiOtherFriendList(SessionID, UserID);
            tv_titleToolbar.setText(UserName + "'s Friends");
        } else {
            apiMyFriendsList(SessionID);
            tv_titleToolbar.setText("My Friends");
        }

        tv_extrasToolbar.setVisibility(View.GONE);


    }

    @OnClick(R.id.ll_backToolbar)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.ib_backToolbar)
    public void onBackButton() {
        onBackClick();
    }

    /**
     * Without a network, nothing is requested and the list stays empty.
     */
    public void apiMyFriendsList(String SessionID) {

        if (Functions.isNetworkAvailabale(MyFriendsActivity.this)) {
            dialog = ProgressDialog.show(this, "", "Please Wait...");
            dialog.show();


            API api = App.retrofit.create(API.class);
            Call<MyFriendsCallBack> myFriendsCallBackCall = api.myfriends(SessionID);
            myFriendsCallBackCall.enqueue(new Callback<MyFriendsCallBack>() {
                @Override
                public void onResponse(Call<MyFriendsCallBack> call, Response<MyFriendsCallBack> response) {

                    // The dialog is closed before any other check, so it goes away on error
                    // replies too.
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    if (Functions.isErrorReply(MyFriendsActivity.this, response)) {
                        return;
                    }
                    // Putting the constant first keeps a null message from throwing; after
                    // sessionExpire runs, the result check below still goes ahead.
                    if ("Your account may be logged in from other device or deactivated, please try to login again.".equalsIgnoreCase(response.body().getMessage())) {
                        Functions.sessionExpire(MyFriendsActivity.this, response.body().getMessage());
                    }

                    // Only result 1 replaces the list. Any other result leaves the screen as it
                    // was, with no message.
                    if (response.body().getResult() == 1) {

                        friendsArrayList = new ArrayList<MyFriendsDatum>();
                        friendsArrayList = (ArrayList<MyFriendsDatum>) response.body().getData();
                        // ActivityName is passed through to the adapter along with the list.
                        adapterMyfriends = new MyMyfriendsAdapter(MyFriendsActivity.this, friendsArrayList, ActivityName, "myFriends");
                        recyclerMyFriends.setAdapter(adapterMyfriends);
                        // The layout manager is set on every successful load, together with the
                        // new adapter.
                        recyclerMyFriends.setLayoutManager(new LinearLayoutManager(MyFriendsActivity.this));
                        recyclerMyFriends.setHasFixedSize(true);
                    }
                }

                @Override
                public void onFailure(Call<MyFriendsCallBack> call, Throwable t) {
                    // A failed request only closes the dialog here, while the other-user load also
                    // shows the error.
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();

                }
            });


        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch is on resultCode, not requestCode. Any screen started from here that returns
        // 111 reloads the list this screen shows.
        switch (resultCode) {

            case 111:
                // The reload repeats the mode chosen in onCreate, using the same extras.
                if (Activity != null && Activity.equalsIgnoreCase("Other")) {
                    apiOtherFriendList(SessionID, UserID);
                } else {
                    apiMyFriendsList(SessionID);
                }
                break;
        }
    }

    /**
     * Same flow as apiMyFriendsList, but it asks for the friends of the user given by userID and
     * shows "Loading..." while waiting.
     */
    private void apiOtherFriendList(String sessionID, String userID) {
        if (Functions.isNetworkAvailabale(MyFriendsActivity.this)) {
            dialog = ProgressDialog.show(this, "", "Loading...");
            dialog.show();
            API api = App.retrofit.create(API.class);
            Call<MyFriendsCallBack> friendsCallBackCall = api.friendOfFriends(sessionID, userID);
            friendsCallBackCall.enqueue(new Callback<MyFriendsCallBack>() {
                @Override
                public void onResponse(Call<MyFriendsCallBack> call, Response<MyFriendsCallBack> response) {

                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    if (Functions.isErrorReply(MyFriendsActivity.this, response)) {
                        return;
                    }
                    if ("Your account may be logged in from other device or deactivated, please try to login again.".equalsIgnoreCase(response.body().getMessage())) {
                        Functions.sessionExpire(MyFriendsActivity.this, response.body().getMessage());
                    }

                    if (response.body().getResult() == 1) {

                        friendsArrayList = new ArrayList<MyFriendsDatum>();
                        friendsArrayList = (ArrayList<MyFriendsDatum>) response.body().getData();
                        // The "otherFriends" tag is what sets this adapter apart from the one
                        // built for the user's own list.
                        adapterMyfriends = new MyMyfriendsAdapter(MyFriendsActivity.this, friendsArrayList, ActivityName, "otherFriends");
                        recyclerMyFriends.setAdapter(adapterMyfriends);
                        recyclerMyFriends.setLayoutManager(new LinearLayoutManager(MyFriendsActivity.this));
                        recyclerMyFriends.setHasFixedSize(true);
                    }
                }

                @Override
                public void onFailure(Call<MyFriendsCallBack> call, Throwable t) {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();

                    // Concatenating with an empty string turns a null error message into the text
                    // "null" instead of passing null to the toast.
                    Toast.makeText(MyFriendsActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                }
            });


        }
    }

    @Override
    public void onBackPressed() {
        // 111 is the same code this screen's onActivityResult reloads on, so a parent of the same
        // kind refreshes after this screen closes.
        setResult(111, new Intent());
        // onSupportNavigateUp finishes the activity before the default back handling runs.
        onSupportNavigateUp();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the support toolbar that up navigation was handled here.
        finish();
        return true;
    }
}
