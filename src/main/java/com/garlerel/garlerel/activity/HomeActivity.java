/*
 * Shows the home video feed. On creation it reads the session and user id from preferences and
 * sets up the toolbar and footer. It then either opens a username dialog or loads the feed. The
 * feed request fills the RecyclerView with a new MyHomeAdapter and shows the notification count,
 * and pull-to-refresh reruns the same request. The dialog sends the trimmed name through
 * apiCallUpdateProfile. When the result is 1 it stores the name and restarts this activity, which
 * then passes checkUsername and loads the feed. The SessionID field is shared by every request, so
 * it must be set before checkUsername runs.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.test.espresso.core.deps.guava.eventbus.EventBus;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.garlerel.garlerel.adapter.MyHomeAdapter;
import com.garlerel.garlerel.apiCallBack.HomeCallBack;
import com.garlerel.garlerel.apiCallBack.UpdateProfileCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.Datum;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class HomeActivity extends FooterController {
    /**
     * Replaced on each successful feed load by the list from the response; it is not merged with
     * earlier results.
     */
    ArrayList<com.garlerel.garlerel.models.Datum> homeArrayList;
    /**
     * Read in onCreate and used later by the refresh listener and the username dialog, so both
     * send the same session.
     */
    public String SessionID = "";
    public String UserId = "";
    @BindView(R.id.recyclerHome)
    RecyclerView recyclerHome;
    MyHomeAdapter myAdapterHome;
    @BindView(R.id.ib_notification)
    ImageButton ib_notification;
    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    @BindView(R.id.footerHome)
    LinearLayout footerHome;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.ib_homeFooter)
    ImageButton ib_homeFooter;
    /**
     * A new EventBus is created on each successful load and handed only to the adapter built in
     * that same load.
     */
    EventBus eventBus;
    @BindView(R.id.srl_refreshHome)
    SwipeRefreshLayout srl_refreshHome;
    @BindView(R.id.tv_countNotification)
    TextView tv_countNotification;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolbar;
    @BindView(R.id.ll_chatHistoryToolbar)
    LinearLayout ll_chatHistoryToolbar;
    @BindView(R.id.ib_chatHistoryToolbar)
    ImageButton ib_chatHistoryToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // Both values come from preferences before any request.
        SessionID = Functions.getPrefData("SessionID", this);
        UserId = Functions.getPrefData("UserID", this);
        Functions.checkAndRequestPermissions(this);
        Log.d("TOKEN", "onCreate: Session Token loaded");
        Log.d("TOKEN", "onCreate: User Id :: " + UserId);

        // The home screen has no back control; the chat-history entry takes its place in the
        // toolbar.
        ib_backToolbar.setVisibility(View.GONE);
        ll_backToolbar.setVisibility(View.GONE);
        ll_chatHistoryToolbar.setVisibility(View.VISIBLE);
        tv_extrasToolbar.setVisibility(View.GONE);
        tv_titleToolbar.setText("Garlerel");

        // The home footer button is made unclickable and shown as active, since this screen is
        // already open.
        ib_homeFooter.setClickable(false);
        ib_homeFooter.setImageResource(R.drawable.active_home);
        ib_notification.setVisibility(View.VISIBLE);
        // Must run after SessionID is read, because both of its branches end up using that field.
        checkUsername();

        // Pull-to-refresh calls apiCall directly, so the network check in getHome is not applied
        // here. The spinner is stopped in onResponse and onFailure.
        srl_refreshHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                apiCall(SessionID);
            }
        });
        srl_refreshHome.setColorSchemeResources(android.R.color.holo_blue_bright);
    }

    /**
     * Only the stored "Username" preference decides the branch. An empty value opens the blocking
     * dialog, and any other value loads the feed.
     */
    public void checkUsername() {
        if (Functions.getPrefData("Username", this).equalsIgnoreCase("")) {
            Dialog dialog = new Dialog(HomeActivity.this);
            openDialog(dialog);
        } else {
            getHome(SessionID);
        }
    }

    /**
     * The parameter shadows the field. When there is no network it shows a toast and sends no
     * request, so the list keeps whatever it showed before.
     */
    public void getHome(String SessionID) {
        if (Functions.isNetworkAvailabale(getApplicationContext())) {
            Log.d("TAG", "getHome");
            apiCall(SessionID);
        } else {
            Toast.makeText(HomeActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A missing (null or empty) SessionID makes no request. It sets IsLogin to false and opens LoginActivity.
     * Otherwise a progress dialog is shown and captured as final so both callbacks can dismiss it.
     */
    public void apiCall(String SessionID) {
        API api = App.retrofit.create(API.class);
        if (SessionID != null && !SessionID.equals("")) {
            final Dialog dialog = ProgressDialog.show(HomeActivity.this, "", "Please wait...");
            dialog.show();
            Call<HomeCallBack> homeCallBackCall = api.get_all_videos(SessionID);
            homeCallBackCall.enqueue(new retrofit2.Callback<HomeCallBack>() {
                @Override
                public void onResponse(Call<HomeCallBack> call, Response<HomeCallBack> response) {
                    // Both callbacks dismiss this dialog, so it closes whether the call succeeds
                    // or fails.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // This check covers both a swipe-started call and a call from getHome;
                    // setRefreshing(false) is only needed in the first case.
                    if (srl_refreshHome.isRefreshing()) {
                        srl_refreshHome.setRefreshing(false);
                    }
                    // When Functions.isErrorReply returns true, nothing below runs, so the list
                    // and the count stay unchanged.
                    if (Functions.isErrorReply(HomeActivity.this, response)) {
                        return;
                    }
                    try {
                        // Result 1 rebuilds the adapter and the layout manager from scratch, so
                        // the whole list is replaced rather than updated item by item.
                        if (response.body().getResult() == 1) {
                            homeArrayList = new ArrayList<>();
                            // The cast needs getData to return an ArrayList at runtime. Any other
                            // list type throws ClassCastException, the catch below absorbs it, and
                            // the previous list stays on screen.
                            homeArrayList = (ArrayList<Datum>) response.body().getData();
                            eventBus = new EventBus();
                            myAdapterHome = new MyHomeAdapter(homeArrayList, HomeActivity.this, eventBus);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.this);
                            recyclerHome.setLayoutManager(mLayoutManager);
                            recyclerHome.setAdapter(myAdapterHome);
                            recyclerHome.setHasFixedSize(true);
                            tv_countNotification.setVisibility(View.VISIBLE);
                            // A null notification value throws here. The catch absorbs it after
                            // the list has already been set.
                            tv_countNotification.setText(response.body().getNotification().toString());
                        } else {
                            // Any result other than 1 shows the server's message and leaves the
                            // list untouched.
                            Toast.makeText(HomeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<HomeCallBack> call, Throwable t) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (srl_refreshHome.isRefreshing()) {
                        srl_refreshHome.setRefreshing(false);
                    }
                    // A transport failure, such as no route or a timeout, only shows its message;
                    // nothing else is retried.
                    Toast.makeText(HomeActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                }
            });
        } else {
            // Clears the login flag and opens the login screen. This activity is not finished, so
            // it stays on the back stack.
            Functions.setBooleanPrefData("IsLogin", false, this);
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result. Returning from chat history with request code 111 does not reload
        // the feed.
        Log.d("TAG", "onActivityResult: Result" + resultCode);
    }

    @OnClick(R.id.ib_notification)
    public void onNotificationClick() {
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.putExtra("ActivityName", "Home");
        startActivity(intent);
    }

    /**
     * The toolbar button and its surrounding row both end in onClickChatHistory, so either one
     * opens the same screen.
     */
    @OnClick(R.id.ib_chatHistoryToolbar)
    public void onChatHistoryButton() {
        onClickChatHistory();
    }

    @OnClick(R.id.ll_chatHistoryToolbar)
    public void onClickChatHistory() {
        Intent intent = new Intent(this, ChatHistoryActivity.class);
        intent.putExtra("ActivityName", "Home");
        // Its result arrives in onActivityResult above, which only logs it.
        startActivityForResult(intent, 111);
    }

    @Override
    public void onBackPressed() {
        // onSupportNavigateUp finishes the activity first, and then the default back handling
        // runs.
        onSupportNavigateUp();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void openDialog(final Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_get_username);
        // The layout is applied after setContentView so the window spans the full width and takes
        // only the height it needs.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the dialog layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        // Back and outside taps cannot close the dialog. Nothing here dismisses it; a successful
        // update finishes and restarts the activity instead.
        dialog.setCancelable(false);

        final EditText etUsername;
        TextView tvDialogOk;
        etUsername = dialog.findViewById(R.id.etUsername);
        tvDialogOk = dialog.findViewById(R.id.tvDialogOk);

        tvDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must be longer than 5 characters once trimmed, as it is sent.
                if (!etUsername.getText().toString().equalsIgnoreCase("")
                        && etUsername.getText().toString().trim().length() > 5) {
                    apiCallUpdateProfile(SessionID, etUsername.getText().toString().trim());
                } else if (etUsername.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(HomeActivity.this, "Please enter username!", Toast.LENGTH_SHORT).show();
                } else if (etUsername.getText().toString().trim().length() <= 5) {
                    Toast.makeText(HomeActivity.this, "Username must be six character!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * With no network it does nothing and shows no message, and the dialog stays open for another
     * try.
     */
    public void apiCallUpdateProfile(String token, final String username) {
        if (Functions.isNetworkAvailabale(this)) {
            final Dialog dialog = ProgressDialog.show(HomeActivity.this, "", "Please Wait...");
            dialog.show();
            API api = App.retrofit.create(API.class);
            Call<UpdateProfileCallBack> updateProfileCallBackCall = api.updateProfile(token, username);
            updateProfileCallBackCall.enqueue(new retrofit2.Callback<UpdateProfileCallBack>() {
                @Override
                public void onResponse(Call<UpdateProfileCallBack> call, Response<UpdateProfileCallBack> response) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (Functions.isErrorReply(HomeActivity.this, response)) {
                        return;
                    }
                    // The session-expired message calls Functions.sessionExpire, but processing
                    // does not return, so the result check below still runs.
                    if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                        Functions.sessionExpire(HomeActivity.this,response.body().getMessage());
                    }
                    Log.d("FB_RESPONSE", "onResponse: " + response.body().getResult());
                    if (response.body().getResult() == 1) {
                        // Storing the name makes checkUsername take the feed branch after the
                        // restart.
                        Functions.setPrefData("Username", username, HomeActivity.this);
                        finish();
                        startActivity(new Intent(HomeActivity.this, HomeActivity.class));
                        // Passing zero animations makes the finish and restart look like one
                        // screen.
                        overridePendingTransition(0, 0);
                    } else if (!response.body().getMessage().equalsIgnoreCase("The username has already been taken.")){
                        Toast.makeText(HomeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<UpdateProfileCallBack> call, Throwable t) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(HomeActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
