/*
 * Runs a chat screen. onCreate reads the receiver and title from the Intent and the session id
 * from preferences. apiGetMessage then loads the whole conversation and, if that succeeds, starts
 * a Handler loop that calls apiGetMessage every 3 seconds for messages after LastMsgId. Each
 * successful response rebuilds the adapter over msgDatumArrayList, then either jumps to the newest
 * message or restores the scroll state saved by the scroll listener. apiSendMessage posts the
 * typed text and, on success, runs the same incremental fetch with isSendMessage set so the list
 * jumps to the bottom. Back navigation and onDestroy remove the pending poll.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.garlerel.garlerel.adapter.MyChattingAdapter;
import com.garlerel.garlerel.apiCallBack.GetMessageCallBack;
import com.garlerel.garlerel.apiCallBack.LikeUnlikeCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.MsgDatum;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one conversation with the user from the "receiver" extra. It loads the conversation once,
 * then polls for newer messages until back navigation or the screen's end removes the poll.
 */
public class ChatActivity extends AppCompatActivity {

    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.rv_chatting)
    RecyclerView rv_chatting;
    @BindView(R.id.et_typeMessage)
    EditText et_typeMessage;
    @BindView(R.id.btn_sendMessage)
    Button btn_sendMessage;
    private String receiver = "";
    private String Session_ID = "";
    private String UserName = "";
    private Dialog dialog;
    /**
     * Id of the last shown message, with -1 meaning none is known yet. It is updated after each
     * successful response whose list is not empty, and apiGetMessage uses it to choose between the
     * full and the incremental endpoint.
     */
    private int LastMsgId = -1;
    /**
     * The list the adapter displays. A "first" response replaces it, and a "second" response
     * appends to it.
     */
    private ArrayList<MsgDatum> msgDatumArrayList = new ArrayList<>();
    private ArrayList<MsgDatum> tmpMsgDatumArrayList = new ArrayList<>();
    private MyChattingAdapter adapterChatting;
    /**
     * Set by a successful send. The next "second" response to finish clears it, and that response
     * may be a poll rather than the send's own fetch.
     */
    private boolean isSendMessage = false;
    public static RecyclerView rvChatting;
    /**
     * listSizeOld and listSizeNew decide when to scroll to the bottom. For example, a first load
     * of 10 gives old=10; a poll that adds 2 gives new=12, which is more than 10, so old becomes
     * 12 and the list scrolls to index 11.
     */
    private int listSizeOld;
    private int listSizeNew;
    private Handler handler;
    private Runnable runnable;
    /**
     * Every successful response installs a new LinearLayoutManager, which starts at the top. This
     * saved state is what keeps the user's place across polls.
     */
    private Parcelable recyclerViewState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        rvChatting = findViewById(R.id.rv_chatting);
        tv_extrasToolbar.setVisibility(View.GONE);
        receiver = getIntent().getStringExtra("receiver");
        UserName = getIntent().getStringExtra("UserName");
        // The session id comes from preferences under "SessionID" and is sent with every request
        // on this screen.
        Session_ID = Functions.getPrefData("SessionID", ChatActivity.this);
        tv_titleToolbar.setText(UserName);
        // LastMsgId is still -1 here, so this request goes to getMsg for the full conversation.
        apiGetMessage(Session_ID, receiver, -1, "first");

        rv_chatting.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Saves the position on every scroll, so the next poll restores where the user
                // stopped rather than the position at load time.
                recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
            }
        });

        handler = new Handler();
        // Polls for new messages every 3 seconds
        runnable = new Runnable() {
            @Override
            public void run() {
                // Reposts itself before fetching, so a poll runs every 3000 ms until
                // removeCallbacks is called. The handler was created on the main thread, so every
                // run happens there.
                handler.postDelayed(this, 3000);
                // Reads LastMsgId as it stands when the poll fires, so each poll asks only for
                // messages after the newest one shown so far.
                apiGetMessage(Session_ID, receiver, LastMsgId, "second");
            }
        };
        Log.d("TAG", "onCreate321");
    }

    /**
     * type "first" replaces the list and may start polling; "second" merges newer messages.
     * Network failures are ignored, so a failed poll is retried by the next scheduled run.
     */
    public void apiGetMessage(String Session_ID, String ID,int lastMsgId,final String type) {
        API api = App.retrofit.create(API.class);
        Call<GetMessageCallBack> getMessageCallBackCall;
        // The endpoint is picked by the field LastMsgId, not the parameter. If the field is -1,
        // getMsg fetches everything; otherwise getMsgById receives lastMsgId. For example, after a
        // load ending at id 57, a poll calls getMsgById(..., 57).
        if (LastMsgId!=-1){
          getMessageCallBackCall = api.getMsgById(Session_ID,ID,lastMsgId);
        }else{
          getMessageCallBackCall = api.getMsg(Session_ID,ID);
        }
        getMessageCallBackCall.enqueue(new Callback<GetMessageCallBack>() {
            @Override
            public void onResponse(Call<GetMessageCallBack> call, Response<GetMessageCallBack> response) {
                // If Functions.isErrorReply flags the response, nothing else runs, and the list
                // and LastMsgId keep their values.
                if (Functions.isErrorReply(ChatActivity.this, response)) {
                    return;
                }
                if (response.body().getResult() == 1) {
                    if (type.equalsIgnoreCase("first")){
                        msgDatumArrayList = (ArrayList<MsgDatum>) response.body().getData();
                        // The baseline that later polls compare against to detect growth.
                        listSizeOld = msgDatumArrayList.size();
                        Log.d("log", "onResponse: if");
                    }else if (type.equalsIgnoreCase("second")){
                        tmpMsgDatumArrayList = (ArrayList<MsgDatum>) response.body().getData();
                        // A poll and a send's fetch can be on the way with the same LastMsgId, so
                        // only messages newer than the last one shown are added.
                        for (MsgDatum msgDatum : tmpMsgDatumArrayList) {
                            if (msgDatum.getId() > LastMsgId) {
                                msgDatumArrayList.add(msgDatum);
                            }
                        }
                        listSizeNew = msgDatumArrayList.size();
                        Log.d("log", "onResponse: else");
                    }
                    // A new adapter and layout manager are installed on each successful response,
                    // which resets the scroll position; the branch below then sets it again.
                    adapterChatting = new MyChattingAdapter(ChatActivity.this, msgDatumArrayList);
                    LinearLayoutManager mLinearLayout = new LinearLayoutManager(ChatActivity.this);
                    rv_chatting.setLayoutManager(mLinearLayout);
                    rv_chatting.setAdapter(adapterChatting);
                    rv_chatting.setHasFixedSize(true);
                    if (type.equalsIgnoreCase("first")){
                        rv_chatting.scrollToPosition(msgDatumArrayList.size() - 1);
                        recyclerViewState = rv_chatting.getLayoutManager().onSaveInstanceState();
                        // Polling starts only after a successful first load; if that load fails,
                        // returns result != 1 or comes back once the screen is finishing, no poll
                        // is ever scheduled.
                        if (!isFinishing()) {
                            handler.post(runnable);
                        }
                    }else{
                        // After a send, the first "second" response jumps to the newest message
                        // and saves that position. Any other poll restores the saved position.
                        if (isSendMessage){
                            isSendMessage = false;
                            rv_chatting.scrollToPosition(msgDatumArrayList.size() - 1);
                            recyclerViewState = rv_chatting.getLayoutManager().onSaveInstanceState();
                        }else{
                            rv_chatting.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                        }
                    }
                    Log.d("size", "onResponse: Size :: " + msgDatumArrayList.size());
                    // An empty list leaves LastMsgId unchanged. After an empty first load it stays
                    // -1, so polls keep using getMsg, and the filter above (id > -1) lets every
                    // returned message in.
                    if (msgDatumArrayList.size() > 0) {
                        int lastIndex = msgDatumArrayList.size() - 1;
                        LastMsgId = msgDatumArrayList.get(lastIndex).getId();
                        if (listSizeNew > listSizeOld){
                            listSizeOld = msgDatumArrayList.size();
                            rv_chatting.scrollToPosition(msgDatumArrayList.size() - 1);
                        }
                        Log.d("size", "onResponse: Size - 1 :: " + lastIndex);
                        Log.d("size", "onResponse: Size - 1 Id :: " + LastMsgId);
                    }
                }
                // This is checked whatever the result value is. Only this exact server text
                // triggers Functions.sessionExpire.
                if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                    Functions.sessionExpire(ChatActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetMessageCallBack> call, Throwable t) {
            }
        });
    }

    /**
     * Does nothing but show a toast when offline. A failed request does nothing, and a result
     * other than 1 leaves the typed text in place.
     */
    public void apiSendMessage(String Session_ID, String Receiver, String msg) {
        if (Functions.isNetworkAvailabale(this)) {
            Log.d("TAG", "apiSendMessage: " + Receiver + "\n" + msg);
            API api = App.retrofit.create(API.class);
            Call<LikeUnlikeCallBack> sendMessageCallBackCall = api.sendMsg(Session_ID, Receiver, msg);
            sendMessageCallBackCall.enqueue(new Callback<LikeUnlikeCallBack>() {
                @Override
                public void onResponse(Call<LikeUnlikeCallBack> call, Response<LikeUnlikeCallBack> response) {
                    if (Functions.isErrorReply(ChatActivity.this, response)) {
                        return;
                    }
                    if (response.body().getResult() == 1) {
                        // The input is cleared only after the server accepts the message with
                        // result 1.
                        et_typeMessage.setText("");
                        isSendMessage = true;
                        // The isSendMessage flag set just above makes this fetch's response scroll
                        // to the bottom.
                        apiGetMessage(Session_ID, receiver,LastMsgId,"second");
                    }
                }

                @Override
                public void onFailure(Call<LikeUnlikeCallBack> call, Throwable t) {
                }
            });
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void hideSoftKeyboard() {
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @OnClick(R.id.btn_sendMessage)
    public void onClickSendBtn() {
        // Only the trimmed text is tested, but the untrimmed text is sent. For example, "  hi "
        // sends "  hi ", and whitespace alone shows the toast instead.
        if (!TextUtils.isEmpty(et_typeMessage.getText().toString().trim())) {
            apiSendMessage(Session_ID, receiver, et_typeMessage.getText().toString());
        } else {
            Toast.makeText(this, "Some Error", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.ll_backToolbar)
    public void onClickBackLL() {
        onClickBackButton();
    }

    @OnClick(R.id.ib_backToolbar)
    public void onClickBackButton() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Calls onSupportNavigateUp for its removeCallbacks before super.onBackPressed finishes
        // the screen.
        onSupportNavigateUp();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Removes only the pending post. A fetch that is already enqueued can still complete and
        // update the views.
        handler.removeCallbacks(runnable);
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        // Stops the poll when the screen ends by a route other than back navigation.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

}
