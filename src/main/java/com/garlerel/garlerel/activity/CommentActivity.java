/*
 * Shows the comment list for one video and lets the user post a new comment. onCreate binds the
 * views, reads the video ID and title from the launching intent and the session ID from stored
 * preferences, then fetches the video detail whose comment list fills the RecyclerView. Sending
 * posts the trimmed text and, once a reply with a body arrives, clears the field, hides the
 * keyboard and fetches the list again, so the list shown comes from a fresh fetch. Both back
 * controls end in onBackPressed, which sets result code 111 before the activity finishes.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.adapter.MyCommentAdapter;
import com.garlerel.garlerel.apiCallBack.AddCommentCallBack;
import com.garlerel.garlerel.apiCallBack.DetailCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.CommentView;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentActivity extends AppCompatActivity {


    @BindView(R.id.recyclerComment)
    RecyclerView recyclerComment;
    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;
    @BindView(R.id.ib_backToolbar)
    ImageButton ib_backToolBar;
    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;
    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;
    @NotEmpty
    @BindView(R.id.et_writeCommentComement)
    EditText et_writeCommentComement;
    @BindView(R.id.ib_sendMsgComment)
    ImageButton ib_sendMsgComment;

    /**
     * Session and video IDs are read once in onCreate and reused by later fetches and posts.
     */
    String SessionID = "";
    String VideoID = "";
    String VideoTitle = "";
    String Comment = "";
    String ActivityName = "";

    /**
     * Replaced with a new adapter and list on each successful fetch rather than updated in place.
     */
    MyCommentAdapter adapterComments;

    ArrayList<CommentView> allcommentDatumArrayList;

    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Must run before any bound field is touched, because those views are null until then.
        ButterKnife.bind(this);
        Functions.setupUI(findViewById(R.id.activity_comment),this);
        et_writeCommentComement.setCursorVisible(true);
        // Focus starts on the input field so the user can type at once.
        et_writeCommentComement.requestFocus();
        tv_extrasToolbar.setVisibility(View.GONE);

        Intent intent = getIntent();
        this.VideoID = intent.getStringExtra("ID");
        VideoTitle = intent.getStringExtra("VideoName");

        SessionID = Functions.getPrefData("SessionID", this);

        tv_titleToolbar.setText(VideoTitle);

        apiAllCommentView(SessionID, VideoID);

    }

    public void init(){
        apiAllCommentView(SessionID, VideoID);
    }

    /**
     * Fetches the video's detail and shows its comment list; it runs when the screen opens and
     * again after each posted comment gets a reply.
     */
    public void apiAllCommentView(String SessionID, String VideoID) {
        API apiMain = App.retrofit.create(API.class);

        Call<DetailCallBack> allCommentCallBackCall = apiMain.detail(SessionID, VideoID);

        allCommentCallBackCall.enqueue(new Callback<DetailCallBack>() {
            @Override
            public void onResponse(Call<DetailCallBack> call, Response<DetailCallBack> response) {
                if (Functions.isErrorReply(CommentActivity.this, response)) {
                    return;
                }
                // Only a result of 1 rebuilds the list; any other result leaves the previous list
                // on screen.
                if (response.body().getResult() == 1) {
                    allcommentDatumArrayList = new ArrayList<>();
                    allcommentDatumArrayList = (ArrayList) response.body().getData().getComment();

                    adapterComments = new MyCommentAdapter(CommentActivity.this, allcommentDatumArrayList);
                    recyclerComment.setAdapter(adapterComments);

                    LinearLayoutManager mLinearLayout = new LinearLayoutManager(CommentActivity.this);
                    mLinearLayout.setStackFromEnd(false);
                    // With reverse layout and stackFromEnd off, item 0 sits at the bottom and the
                    // following items stack upward.
                    mLinearLayout.setReverseLayout(true);
                    recyclerComment.setLayoutManager(mLinearLayout);
                    // Tells the RecyclerView that its own size does not change with the adapter
                    // contents.
                    recyclerComment.setHasFixedSize(true);
                }
                // Checked for every reply with a body, whatever its result, so a message matching
                // this text hands control to Functions.sessionExpire.
                if(response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                    Functions.sessionExpire(CommentActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<DetailCallBack> call, Throwable t) {
                // Network or parsing failures only show a toast; the list keeps what it had.
                Toast.makeText(CommentActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @OnClick(R.id.ib_sendMsgComment)
    void onClickSend() {
        // The text is trimmed, so a comment made only of spaces counts as empty and nothing is
        // sent.
        String myComment = et_writeCommentComement.getText().toString().trim();
        if (!myComment.equalsIgnoreCase("")) {
            addMsg(SessionID, VideoID, myComment);
        }
    }

    public void addMsg(String SessionID, String VideoID, String Comment) {
        // Without a network nothing is sent and nothing is shown; the typed text stays in the
        // field.
        if (Functions.isNetworkAvailabale(CommentActivity.this)) {
            API api = App.retrofit.create(API.class);

            Call<AddCommentCallBack> addCommentCallBackCall = api.addComment(SessionID, VideoID, Comment);

            addCommentCallBackCall.enqueue(new Callback<AddCommentCallBack>() {
                @Override
                public void onResponse(Call<AddCommentCallBack> call, Response<AddCommentCallBack> response) {
                    if (Functions.isErrorReply(CommentActivity.this, response)) {
                        return;
                    }
                    // Any answer with a body, whatever its result, clears the field, hides the
                    // keyboard and reloads the list.
                    et_writeCommentComement.setText("");
                    hideSoftKeyboard();
                    // Reloads with the same IDs this post used.
                    apiAllCommentView(SessionID, VideoID);
                }

                @Override
                public void onFailure(Call<AddCommentCallBack> call, Throwable t) {
                    Toast.makeText(CommentActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void hideSoftKeyboard() {
        // The keyboard is hidden through the focused view's window token; with no focused view
        // there is nothing to hide.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * The arrow button and its surrounding row both lead to onBackPressed.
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

        // Result code 111 with an empty intent is set before finishing so the calling activity
        // receives it.
        setResult(111, new Intent());

        onSupportNavigateUp();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishes the activity and reports the navigation as handled.
        finish();
        return true;
    }
}
