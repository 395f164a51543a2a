/*
 * Lists the user's notifications and lets the toolbar's extra label clear them all. onCreate sets
 * up the toolbar, highlights a footer icon from the calling screen's name, reads the session ID
 * and starts a load that opens a progress dialog first. refreshNotification fetches the list and,
 * on result 1, installs a new adapter. Tapping "Clear" checks the network and session, sends the
 * clear request and on success restarts this screen with the same caller name. The dialog field is
 * shared by the load and clear callbacks, and a child result code of 2 reloads the list without a
 * dialog.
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
import com.garlerel.garlerel.adapter.MyNotificationAdapter;
import com.garlerel.garlerel.apiCallBack.NotificationCallBack;
import com.garlerel.garlerel.apiCallBack.NotificationClearCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.Notification;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends FooterController {

    MyNotificationAdapter adapterNotification;
    ArrayList<Notification> notificationArrayList;
    @BindView(R.id.recyclerNotification)
    RecyclerView recyclerNotification;

    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;

    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;

    @BindView(R.id.ib_profileFooter)
    ImageButton ib_profileFooter;

    @BindView(R.id.ib_homeFooter)
    ImageButton ib_homeFooter;


    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;

    /**
     * Opened only by apiCallNotification; callbacks of both requests close it if it is still
     * showing.
     */
    Dialog dialog;

    String SessionID = "";

    /**
     * Caller name from the "ActivityName" extra; may be null. It drives the footer highlight, goes
     * to the adapter and is passed along when the screen restarts.
     */
    String ActivityName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        ButterKnife.bind(this);

        // The extra label is repurposed as the "Clear" button wired to clearNotificationList.
        tv_extrasToolbar.setVisibility(View.VISIBLE);
        tv_extrasToolbar.setText("Clear");
        tv_titleToolbar.setText("Notifications");

        ActivityName = getIntent().getStringExtra("ActivityName");

        // "Profile" and "Home" are matched case-insensitively; any other or missing name leaves
        // both footer icons unchanged.
        if (ActivityName != null && ActivityName.equalsIgnoreCase("Profile")) {
            ib_profileFooter.setImageResource(R.drawable.active_profile);
        } else if (ActivityName != null && ActivityName.equalsIgnoreCase("Home")) {
            ib_homeFooter.setImageResource(R.drawable.active_home);
        }

        SessionID = Functions.getPrefData("SessionID", this);
        Log.d("TAG", "onCreate");
        // Unlike the clear path, this first load does not check the network before sending the
        // request.
        apiCallNotification(SessionID);
    }

    /**
     * Three outcomes: offline shows a connection toast; online with an empty session ID does
     * nothing; otherwise the clear request is sent.
     */
    @OnClick(R.id.tv_extrasToolbar)
    public void clearNotificationList() {

        if (Functions.isNetworkAvailabale(this)) {
            if (!SessionID.equalsIgnoreCase("")) {
                notificationClearApi(SessionID);
            }
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Shows the dialog before the request so refreshNotification's callbacks can close it.
     */
    public void apiCallNotification(String SessionID) {
        dialog = ProgressDialog.show(this, "", "Please Wait...");
        dialog.show();

        Log.d("TAG", "apiCallNotification");
        refreshNotification(SessionID);
    }

    /**
     * Also called directly from onActivityResult, where no dialog is open; the null and isShowing
     * checks below cover that case.
     */
    public void refreshNotification(String SessionID) {
        API api = App.retrofit.create(API.class);
        Call<NotificationCallBack> notificationCallBackCall = api.notification(SessionID);
        Log.d("TAG", "refreshNotification");
        notificationCallBackCall.enqueue(new Callback<NotificationCallBack>() {
            @Override
            public void onResponse(Call<NotificationCallBack> call, Response<NotificationCallBack> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // On an error reply nothing else runs, so the previous list stays.
                if (Functions.isErrorReply(NotificationActivity.this, response)) {
                    return;
                }
                Log.d("TAG", "onResponse: Result : " + response.body().getResult());
                Log.d("TAG", "onResponse: Message : " + response.body().getMessage());

                // The session-expired handling does not return, so the result check below still
                // runs.
                if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                    Functions.sessionExpire(NotificationActivity.this,response.body().getMessage());
                }
                // Only result 1 installs a new adapter built from the returned notifications;
                // other results leave the list as it was.
                if (response.body().getResult() == 1) {
                    notificationArrayList = new ArrayList<>();
                    notificationArrayList = (ArrayList<Notification>) response.body().getNotification();
                    adapterNotification=new MyNotificationAdapter(NotificationActivity.this,notificationArrayList,ActivityName);
                    recyclerNotification.setLayoutManager(new LinearLayoutManager(NotificationActivity.this));
                    recyclerNotification.setAdapter(adapterNotification);
                    recyclerNotification.setHasFixedSize(true);
                }

            }

            // A failed load closes the dialog but shows no message, so the screen keeps its
            // previous contents.
            @Override
            public void onFailure(Call<NotificationCallBack> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });

    }

    /**
     * Only the result code is checked; the request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen returning 2 means the notification list must be reloaded
        switch (resultCode) {
            case 2:
                // Calls refreshNotification rather than apiCallNotification, so this reload shows
                // no progress dialog.
                refreshNotification(SessionID);
                break;
        }
    }

    @OnClick(R.id.ll_backToolbar)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * No result is set here, so the previous screen receives the default canceled result.
     */
    @Override
    public void onBackPressed() {
        onSupportNavigateUp();
        super.onBackPressed();
    }

    /**
     * Opens no dialog of its own; the callbacks close one only if it is still showing from an
     * earlier load.
     */
    public void notificationClearApi(String SessionID) {
        API api = App.retrofit.create(API.class);
        Call<NotificationClearCallBack> notificationClearCallBackCall = api.notification_clear(SessionID);
        Log.d("TAG", "refreshNotification");
        notificationClearCallBackCall.enqueue(new Callback<NotificationClearCallBack>() {
            @Override
            public void onResponse(Call<NotificationClearCallBack> call, Response<NotificationClearCallBack> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (Functions.isErrorReply(NotificationActivity.this, response)) {
                    return;
                }
                Log.d("TAG", "onResponse: Result : " + response.body().getResult());
                Log.d("TAG", "onResponse: Message : " + response.body().getMessage());

                // As in the load, the session-expired handling does not stop the result check that
                // follows.
                if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                    Functions.sessionExpire(NotificationActivity.this,response.body().getMessage());
                }
                // Either way the server's message is shown; on result 1 the screen is also
                // rebuilt, while other results leave the list untouched.
                if (response.body().getResult() == 1) {

                    Toast.makeText(NotificationActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // Restart this screen without animation to show the cleared list
                    finish();
                    // The same ActivityName is passed on so the restarted screen keeps its footer
                    // highlight.
                    startActivity(new Intent(NotificationActivity.this, NotificationActivity.class).putExtra("ActivityName", ActivityName));
                    overridePendingTransition(0, 0);
                } else {
                    Toast.makeText(NotificationActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<NotificationClearCallBack> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // A failed clear shows the failure text in a toast and leaves the list unchanged.
                Toast.makeText(NotificationActivity.this, "Failed : " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Routes the back image button through onBackClick, so both toolbar back views behave the
     * same.
     */
    @OnClick(R.id.ib_backToolbar)
    public void onBackButton() {
        onBackClick();
    }
}
