/*
 * Shows the signed-in user's videos in a list fetched from the server with the stored session ID.
 * onCreate binds views, sets up the toolbar, reads the calling screen's name and the session, and
 * starts the first load through apiMyVideo. apiMyVideo opens a progress dialog and apiCallMyVideo
 * enqueues the Retrofit request; both callbacks close that same dialog field. A successful reply
 * replaces the whole adapter. A child screen finishing with result code 111 triggers a reload, and
 * leaving this screen by back reports 111 to its own caller.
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
import com.garlerel.garlerel.adapter.MyVideoAdapter;
import com.garlerel.garlerel.apiCallBack.MyVideoCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.MyVideoDatum;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyVideoActivity extends FooterController {

    /**
     * Name of the screen that opened this one, taken from the "ActivityName" extra; null when the
     * extra is absent. It picks the footer highlight and is handed to the adapter.
     */
    String ActivityName = "";

    MyVideoAdapter adapterMyVideo;

    ArrayList<MyVideoDatum> myVideoArrayList;
    @BindView(R.id.recyclerMyvideo)
    RecyclerView recyclerMyvideo;


    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;

    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;

    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;

    @BindView(R.id.ib_profileFooter)
    ImageButton ib_profileFooter;

    /**
     * Progress dialog shared by apiMyVideo and the request callbacks; each reload replaces it with
     * a new one.
     */
    Dialog dialog;

    /**
     * Read once in onCreate and reused by the reload in onActivityResult.
     */
    String SessionID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);

        ButterKnife.bind(this);

        tv_titleToolbar.setText("My Videos");
        tv_extrasToolbar.setVisibility(View.GONE);

        ActivityName = getIntent().getStringExtra("ActivityName");

        SessionID = Functions.getPrefData("SessionID", MyVideoActivity.this);

        // Matching is case-insensitive, so "profile" also highlights the profile footer icon; any
        // other or missing name leaves the footer as laid out.
        if (ActivityName != null && ActivityName.equalsIgnoreCase("Profile")) {
            ib_profileFooter.setImageResource(R.drawable.active_profile);
        }


        apiMyVideo(SessionID);

    }

    /**
     * When the device is offline this does nothing at all: no dialog, no request and no message,
     * so the current list stays on screen.
     */
    public void apiMyVideo(String SessionID) {
        if (Functions.isNetworkAvailabale(this)) {
            dialog = ProgressDialog.show(this, "", "Please Wait...");
            dialog.show();
            apiCallMyVideo(SessionID);
        }
    }

    /**
     * Builds the API from the shared App.retrofit on every call and enqueues the request, so this
     * returns at once and the result arrives later in the callbacks.
     */
    public void apiCallMyVideo(String SessionID) {
        API api = App.retrofit.create(API.class);
        Call<MyVideoCallBack> myVideoCallBackCall = api.myvideo(SessionID);
        myVideoCallBackCall.enqueue(new Callback<MyVideoCallBack>() {
            @Override
            public void onResponse(Call<MyVideoCallBack> call, Response<MyVideoCallBack> response) {
                // The dialog is closed before any other check, so it goes away even when the reply
                // turns out to be an error.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (Functions.isErrorReply(MyVideoActivity.this, response)) {
                    return;
                }

                // After the session-expired handling, execution does not return and still reaches
                // the result check below.
                if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                    Functions.sessionExpire(MyVideoActivity.this,response.body().getMessage());
                }
                // Only result 1 replaces the list; any other result keeps whatever adapter was
                // already showing.
                if (response.body().getResult() == 1) {
                    myVideoArrayList = new ArrayList<>();
                    myVideoArrayList = (ArrayList<MyVideoDatum>) response.body().getData();
                    // A new adapter is built on every successful load rather than updating the old
                    // one, so a reload fully redraws the list.
                    adapterMyVideo=new MyVideoAdapter(MyVideoActivity.this,myVideoArrayList,ActivityName);
                    recyclerMyvideo.setLayoutManager(new LinearLayoutManager(MyVideoActivity.this));
                    recyclerMyvideo.setAdapter(adapterMyVideo);
                    recyclerMyvideo.setHasFixedSize(true);
                }


            }

            @Override
            public void onFailure(Call<MyVideoCallBack> call, Throwable t) {
                // A network failure only closes the dialog, logs the message and shows it in a
                // short toast; the list is unchanged.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                Log.d("TAG", "onFailure: "+t.getLocalizedMessage());
                Toast.makeText(MyVideoActivity.this, "THIs"+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * Only the result code is checked; the request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen returning 111 means the video list must be reloaded
        switch (resultCode) {
            case 111:
                // Going through apiMyVideo means the reload also checks the network and shows the
                // progress dialog again.
                apiMyVideo(SessionID);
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
     * setResult must come before finish for the caller to receive it, so 111 is set first to let
     * the previous screen reload; finish then runs through onSupportNavigateUp before the
     * framework's own back handling.
     */
    @Override
    public void onBackPressed() {
        setResult(111, new Intent());
        onSupportNavigateUp();
        super.onBackPressed();
    }


    /**
     * Both toolbar back views lead to the same path: this delegates to onBackClick, which calls
     * onBackPressed.
     */
    @OnClick(R.id.ib_backToolbar)
    public void onBackButton() {
        onBackClick();
    }
}
