/*
 * Shows the options from the more string array as a list and runs one action for each tapped row.
 * Rows open web pages in WebViewActivity, share an invite text, send an email, open other screens,
 * or log out. onCreate binds the views, uses the ActivityName extra to highlight the profile
 * footer icon, and reads the stored SessionID, which only the logout row uses. Logout posts the
 * session to the server through Retrofit and, on result 1, restarts at MainActivity with the task
 * cleared. Back from either toolbar control sets result 111 and finishes.
 */
package com.garlerel.garlerel.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.apiCallBack.LikeUnlikeCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreActivity extends FooterController {

    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolBar;

    /**
     * Not bound by ButterKnife; it is looked up by hand in onCreate after setContentView.
     */
    ListView listViewMore;
    @BindView(R.id.ib_profileFooter)
    ImageButton ib_profileFooter;

    /**
     * Filled from the more array resource. Entries 0 to 11 each map to one action in the click
     * listener, so the order of that resource decides what each row does.
     */
    String moreOption[];

    /**
     * Holds the ActivityName extra; it is null when the caller sent no such extra, hence the null
     * check before comparing.
     */
    String ActivityName = "";
    /**
     * Read from preferences at creation and sent with the logout request.
     */
    String SessionID = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ButterKnife.bind(this);

        // The toolbar here has no extra action, so that label is hidden and only the title and
        // back area show.
        tv_extrasToolbar.setVisibility(View.GONE);
        tv_titleToolbar.setText("More");
        ll_backToolbar.setVisibility(View.VISIBLE);

        ActivityName = getIntent().getStringExtra("ActivityName");
        SessionID = Functions.getPrefData("SessionID", MoreActivity.this);
        // Only a caller that passes "MyProfile", compared ignoring case, gets the profile footer
        // icon shown as active.
        if (ActivityName != null && ActivityName.equalsIgnoreCase("MyProfile")) {

            ib_profileFooter.setImageResource(R.drawable.active_profile);
        }

        moreOption = getResources().getStringArray(R.array.more);
        // Must run after setContentView, or the lookup finds no view.
        listViewMore = findViewById(R.id.listView_More);
        // attaching string array to adapter to show it in listview

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, moreOption);
        // Rows display the array's strings in order, so position n in the click listener is entry
        // n of moreOption.
        listViewMore.setAdapter(adapter);

        listViewMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each branch checks the tapped entry against a fixed index of moreOption. For
                // example, tapping the third row (position 2) reaches the terms branch and opens
                // the license page. A position above 11 matches no branch and does nothing.
                if (moreOption[position] == moreOption[0]) {

                    // WebViewActivity receives the page address under "URL" and its title under
                    // "heading".
                    startActivity(new Intent(MoreActivity.this, WebViewActivity.class)
                            .putExtra("URL", "http://videochat-app.example/admin/public/api/staticpage/aboutus")
                            .putExtra("heading", "About Us"));

                } else if (moreOption[position] == moreOption[1]) {
                    // Any exception thrown while building or starting the share chooser is caught
                    // and ignored, so the tap then does nothing.
                    try {

                        String appLink = "I recommend you download the Vidora App and start video chatting with me, Goto the app store now:\n"
                                + "IOS Apple Store: https://links.example/ios-app\n"
                                + "Google Play Store: https://links.example/android-app";
                        // ACTION_SEND with type text/plain lets the chooser offer any app that
                        // accepts shared text.
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, "Vidora");
                        i.putExtra(Intent.EXTRA_TEXT, appLink);
                        startActivity(Intent.createChooser(i, "Choose one"));
                    } catch (Exception e) {
                    }
                } else if (moreOption[position] == moreOption[2]) {

                    startActivity(new Intent(MoreActivity.this, WebViewActivity.class)
                            .putExtra("URL", "http://videochat-app.example/admin/public/api/staticpage/terms")
                            .putExtra("heading", "License agreement"));
                } else if (moreOption[position] == moreOption[3]) {
                    startActivity(new Intent(MoreActivity.this, WebViewActivity.class)
                            .putExtra("URL", "http://videochat-app.example/admin/public/api/staticpage/privacy")
                            .putExtra("heading", "Privacy policy"));
                } else if (moreOption[position] == moreOption[4]) {
                    startActivity(new Intent(MoreActivity.this, WebViewActivity.class)
                            .putExtra("URL", "http://videochat-app.example/admin/public/api/staticpage/help")
                            .putExtra("heading", "Help"));
                } else if (moreOption[position] == moreOption[5]) {
                    // Passes "Profile" under ActivityName, the same extra key MyFriendsActivity
                    // reads to pick its highlighted footer icon.
                    Intent intent = new Intent(MoreActivity.this, FriendRequestActivity.class);
                    intent.putExtra("ActivityName", "Profile");
                    startActivity(intent);

                } else if (moreOption[position] == moreOption[6]) {
                    Intent intent = new Intent(MoreActivity.this, ChatHistoryActivity.class);
                    intent.putExtra("ActivityName", "Profile");
                    startActivity(intent);

                } else if (moreOption[position] == moreOption[7]) {
                    startActivity(new Intent(MoreActivity.this, EditProfileFromMoreActivity.class));

                } else if (moreOption[position] == moreOption[8]) {
                    Intent intent = new Intent(MoreActivity.this, ChangePasswordActivity.class);
                    startActivity(intent);
                } else if (moreOption[position] == moreOption[9]) {

                    // The message/rfc822 type limits the chooser to apps that handle email, with
                    // the recipient address prefilled.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("message/rfc822");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"admin@videochat-app.example"});
                    i.putExtra(Intent.EXTRA_SUBJECT, "subject of email");
                    i.putExtra(Intent.EXTRA_TEXT, "body of email");
                    try {
                        // With no app able to take the mail intent, ActivityNotFoundException is
                        // caught and a toast tells the user.
                        startActivity(Intent.createChooser(i, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(MoreActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                } else if (moreOption[position] == moreOption[10]) {
                    Intent intent = new Intent(MoreActivity.this, NotificationActivity.class);
                    intent.putExtra("ActivityName", "Profile");
                    startActivity(intent);

                } else if (moreOption[position] == moreOption[11]) {

                    // Without a network, the logout row does nothing and shows no message.
                    if (Functions.isNetworkAvailabale(MoreActivity.this)) {

                        // A new API proxy is created from the shared Retrofit instance on each
                        // tap.
                        API api = App.retrofit.create(API.class);
                        Call<LikeUnlikeCallBack> logoutCallBackCall = api.logout(SessionID);
                        logoutCallBackCall.enqueue(new Callback<LikeUnlikeCallBack>() {

                            @SuppressLint("NewApi")
                            @Override
                            public void onResponse(Call<LikeUnlikeCallBack> call, Response<LikeUnlikeCallBack> response) {

                                // When the helper reports an error reply, the handler stops here
                                // and the stored login is kept.
                                if (Functions.isErrorReply(MoreActivity.this, response)) {
                                    return;
                                }
                                // The session-expired message is handed to sessionExpire, and the
                                // handler still goes on to check the result code.
                                if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                                    Functions.sessionExpire(MoreActivity.this, response.body().getMessage());
                                }

                                // Only result 1 clears the stored login flag and session, signs
                                // out of the Facebook login and clears the task.
                                if (response.body().getResult() == 1) {
                                    Functions.setBooleanPrefData("IsLogin", false, MoreActivity.this);
                                    Functions.setPrefData("SessionID", "", MoreActivity.this);
                                    // MainActivity is started before finishAffinity, so the app is
                                    // left showing it once this task's activities are finished.
                                    startActivity(new Intent(MoreActivity.this, MainActivity.class));
                                    LoginManager.getInstance().logOut();
                                    finishAffinity();
                                }
                            }

                            @Override
                            public void onFailure(Call<LikeUnlikeCallBack> call, Throwable t) {
                                // A transport failure only shows the error text; the stored login
                                // and session stay as they were.
                                Toast.makeText(MoreActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                            }
                        });


                    }

                }
            }
        });


    }

    @OnClick(R.id.ll_backToolbar)
    public void onBackClick() {
        // Both toolbar back controls end here, so they share the result code and finish logic.
        onBackPressed();
    }

    @OnClick(R.id.ib_backToolbar)
    public void onBackButton() {
        // Delegates to onBackClick so the arrow button and the back area behave the same.
        onBackClick();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before finish so the caller receives it. A caller started for a
        // result gets 111, the code MyFriendsActivity uses as a signal to reload its list.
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
