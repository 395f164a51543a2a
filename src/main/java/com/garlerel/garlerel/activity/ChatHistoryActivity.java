/*
 * Shows the session's chat history in a single request. onCreate reads the session id and the
 * "ActivityName" extra, marks the matching footer icon as active, and calls apiChatHistory.
 * apiChatHistory shows a progress dialog, fetches the list with Retrofit and, if the result is 1,
 * installs a MyChatHistoryAdapter over it. Leaving with back sets result code 111 before the
 * screen finishes.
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
import com.garlerel.garlerel.adapter.MyChatHistoryAdapter;
import com.garlerel.garlerel.apiCallBack.ChatHistoryCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.ChatHistoryDatum;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Its footer buttons are bound here, but no click handler for them appears in this class.
 */
public class ChatHistoryActivity extends FooterController {

    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolbar;
    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    @BindView(R.id.rv_chatHistory)
    RecyclerView rv_chatHistory;
    @BindView(R.id.ib_homeFooter)
    ImageButton ib_homeFooter;
    @BindView(R.id.ib_searchFooter)
    ImageButton ib_searchFooter;
    @BindView(R.id.ib_invitationFooter)
    ImageButton ib_invitationFooter;
    @BindView(R.id.ib_profileFooter)
    ImageButton ib_profileFooter;
    /**
     * The progress dialog shared between apiChatHistory and its callback, which dismisses it on
     * both success and failure.
     */
    private Dialog dialog;
    /**
     * Comes from the "ActivityName" Intent extra and selects which footer icon is shown as active.
     */
    private String ActivityName="";
    private ArrayList<ChatHistoryDatum> chatHistoryDatumArrayList;
    private MyChatHistoryAdapter adapterChatHistory;
    private String SessionID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history);
        ButterKnife.bind(this);
        SessionID = Functions.getPrefData("SessionID", ChatHistoryActivity.this);
        ActivityName = getIntent().getStringExtra("ActivityName");
        // Only "Home" and "Profile" are matched, in any letter case. Any other value, or a missing
        // extra, leaves every footer icon unchanged.
        if (ActivityName!=null && ActivityName.equalsIgnoreCase("Home")){
            ib_homeFooter.setImageResource(R.drawable.active_home);
        }else if(ActivityName!=null && ActivityName.equalsIgnoreCase("Profile")){
            ib_profileFooter.setImageResource(R.drawable.active_profile);
        }
        tv_extrasToolbar.setVisibility(View.GONE);
        tv_titleToolbar.setText("Chat History");
        // The history is fetched once per onCreate. Nothing on this screen refreshes it later.
        apiChatHistory(SessionID);
    }

    public void apiChatHistory(String SessionID) {
        // When offline, only a toast is shown: no dialog appears and no request is made.
        if (Functions.isNetworkAvailabale(this)) {
            API api = App.retrofit.create(API.class);
            dialog = ProgressDialog.show(ChatHistoryActivity.this, "", "Please Wait...");
            dialog.show();
            Call<ChatHistoryCallBack> chatHistoryCallBackCall = api.chatHistory(SessionID);
            chatHistoryCallBackCall.enqueue(new Callback<ChatHistoryCallBack>() {
                @Override
                public void onResponse(Call<ChatHistoryCallBack> call, Response<ChatHistoryCallBack> response) {
                    // The dialog is dismissed first, so it closes on every kind of response before
                    // any branch runs.
                    if (dialog!=null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // Retrofit gives no parsed body for an error status, so a 500 and then any
                    // other error are reported before body() is read.
                    if ((response.code() == 500)){
                        Toast.makeText(ChatHistoryActivity.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    }else if (!Functions.isErrorReply(ChatHistoryActivity.this, response) && response.body().getResult()==1){
                        chatHistoryDatumArrayList = new ArrayList<>();
                        chatHistoryDatumArrayList = (ArrayList<ChatHistoryDatum>) response.body().getData();
                        // The adapter receives the list from the response as it is.
                        adapterChatHistory = new MyChatHistoryAdapter(ChatHistoryActivity.this,chatHistoryDatumArrayList);
                        rv_chatHistory.setLayoutManager(new LinearLayoutManager(ChatHistoryActivity.this));
                        rv_chatHistory.setAdapter(adapterChatHistory);
                        rv_chatHistory.setHasFixedSize(true);
                    }
                }

                @Override
                public void onFailure(Call<ChatHistoryCallBack> call, Throwable t) {
                    if (dialog!=null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // With "" + message, a null message shows the text "null" instead of throwing.
                    Toast.makeText(ChatHistoryActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(ChatHistoryActivity.this, "Please check your internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.ib_backToolbar)
    public void onClickBack() {
        onClickBackLL();
    }

    @OnClick(R.id.ll_backToolbar)
    public void onClickBackLL() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Result code 111 with an empty Intent is set before super.onBackPressed finishes the
        // screen, so the caller receives it.
        setResult(111, new Intent());
        onSupportNavigateUp();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return super.onSupportNavigateUp();
    }

}
