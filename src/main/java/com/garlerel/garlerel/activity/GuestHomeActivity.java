/*
 * Loads the guest home feed, requested without any session id, and shows it in a list under a
 * toolbar titled Garlerel. onCreate binds the views and calls getGuestHome, which checks for a
 * network, opens a progress dialog and then calls apiGuestCall. The dialog field is shared so the
 * Retrofit callbacks can close it. A reply with result 1 becomes a MyGuestHomeAdapter that is
 * given a new EventBus, while any other result shows the server's message as a toast. Both toolbar
 * back controls and the system back button end in finish.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.test.espresso.core.deps.guava.eventbus.EventBus;
import android.support.v7.app.AppCompatActivity;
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
import com.garlerel.garlerel.adapter.MyGuestHomeAdapter;
import com.garlerel.garlerel.apiCallBack.HomeCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.Datum;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuestHomeActivity extends AppCompatActivity {
    @BindView(R.id.recyclerGuestHome)
    RecyclerView recyclerGuestHome;
    MyGuestHomeAdapter adapterGuestHome;
    ArrayList<Datum> homeArrayList;
    Dialog dialog;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolBar;
    /**
     * A new bus is made for each successful reply and passed only to the adapter; the activity
     * neither posts to it nor registers on it.
     */
    EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_home);
        ButterKnife.bind(this);
        tv_extrasToolbar.setVisibility(View.GONE);
        tv_titleToolbar.setText("Garlerel");
        getGuestHome();
    }

    /**
     * Without a network a toast is shown and neither dialog nor request is started; with one, the
     * dialog is already on screen before the call is queued.
     */
    public void getGuestHome() {
        if (Functions.isNetworkAvailabale(getApplicationContext())) {
            dialog = ProgressDialog.show(this, "", "Please Wait...");
            dialog.show();
            apiGuestCall();
        } else {
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dismiss guards in both callbacks allow for the dialog being null or already closed, for
     * example when this method is called without getGuestHome.
     */
    public void apiGuestCall() {
        API api = App.retrofit.create(API.class);
        Call<HomeCallBack> homeCallBackCall = api.guestHome();
        homeCallBackCall.enqueue(new Callback<HomeCallBack>() {
            @Override
            public void onResponse(Call<HomeCallBack> call, Response<HomeCallBack> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Error replies stop here, after the dialog has already been closed.
                if (Functions.isErrorReply(GuestHomeActivity.this, response)) {
                    return;
                }
                Log.d("TAG", "onResponse: " + response.body().getResult());
                // Result 1 replaces the list, the adapter and the layout manager each time; any
                // other result keeps what is already shown.
                if (response.body().getResult() == 1) {
                    homeArrayList = new ArrayList<>();
                    homeArrayList = (ArrayList<Datum>) response.body().getData();
                    eventBus = new EventBus();
                    Log.d("TAG", "onResponse: Data" + homeArrayList.size());
                    adapterGuestHome = new MyGuestHomeAdapter(homeArrayList, GuestHomeActivity.this,eventBus);
                    recyclerGuestHome.setLayoutManager(new LinearLayoutManager(GuestHomeActivity.this));
                    recyclerGuestHome.setAdapter(adapterGuestHome);
                    recyclerGuestHome.setHasFixedSize(true);
                } else {
                    // The server's message is the only feedback for a non-success result.
                    Toast.makeText(GuestHomeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HomeCallBack> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(GuestHomeActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                // The same message is logged as well as shown, so failures can still be traced
                // after the toast is gone.
                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Both back controls lead to onBackPressed, so every exit path ends the same way.
     */
    @OnClick(R.id.ib_backToolbar)
    public void onBackButton() {
        onBackClick();
    }


    @OnClick(R.id.ll_backToolbar)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * No result is set, so a caller that started this screen for a result gets the default
     * canceled code.
     */
    @Override
    public void onBackPressed() {
        onSupportNavigateUp();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
