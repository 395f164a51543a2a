/*
 * Shows the search screen. On creation it reads the session id from preferences and requests a
 * random list of videos. It fills a three-column grid with them and features one, picked at
 * random, as a large thumbnail that opens its detail screen. Tapping the search field or its row
 * opens a separate result screen instead of searching here. ButterKnife binds the views, so a tap
 * on rl_videoThumbSearchVideo goes to onClickRLPlay until a successful response installs its own
 * listener.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.adapter.MySearchFriendsAdapter;
import com.garlerel.garlerel.adapter.MySearchVideoAdapter;
import com.garlerel.garlerel.apiCallBack.HomeCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.Datum;
import com.garlerel.garlerel.models.MyFriendsDatum;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends FooterController {

    @BindView(R.id.et_searchVideo)
    EditText et_searchVideo;

    @BindView(R.id.nsv_searchVideo)
    NestedScrollView nsv_searchVideo;

    @BindView(R.id.iv_videoImageSearchVideo)
    ImageView iv_videoImageSearchVideo;

    @BindView(R.id.ll_backToolbar)
    LinearLayout ll_backToolbar;

    @BindView(R.id.recyclerSearchVideo)
    RecyclerView recyclerSearchVideo;

    @BindView(R.id.tv_titleToolbar)
    TextView tv_titleToolbar;

    @BindView(R.id.tv_extrasToolbar)
    TextView tv_extrasToolbar;

    @BindView(R.id.ib_searchFooter)
    ImageButton ib_searchFooter;

    @BindView(R.id.ll_randomVideo)
    LinearLayout ll_randomVideo;

    @BindView(R.id.ll_searchText)
    LinearLayout ll_searchText;

    @BindView(R.id.toolbarSearchVideo)
    RelativeLayout toolbarSearchVideo;

    @BindView(R.id.rl_videoThumbSearchVideo)
    RelativeLayout rl_videoThumbSearchVideo;

    ArrayList<MyFriendsDatum> notMyFriendsArrayList;
    MySearchFriendsAdapter adapterSearchFriends;
    MySearchVideoAdapter adapterSearchVideo;
    /**
     * Null until a response with result 1 arrives, which onClickRLPlay checks before opening a
     * video.
     */
    ArrayList<Datum> videoArrayList;
    Bundle bundle;
    /**
     * Progress dialog of the latest request; each call to apiCallAllVideo replaces it.
     */
    Dialog dialog;
    String ActivityName = "";
    String SessionID = "";
    Random random;
    /**
     * Index of the featured video in videoArrayList; the click handlers read it when tapped, so
     * they use the latest pick.
     */
    int randomNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        ButterKnife.bind(this);
        Functions.setupUI(findViewById(R.id.activity_search_video), SearchActivity.this);
        // randomNum is still its initial 0 here; it changes only when the video list arrives.
        Log.d("TAG", "onCreate: "+randomNum);

        tv_titleToolbar.setText("Search");
        // The toolbar's extras and back area are hidden, so leaving this screen goes through the
        // back key.
        tv_extrasToolbar.setVisibility(View.GONE);
        ll_backToolbar.setVisibility(View.GONE);

        // The search footer button shows its active icon and is disabled, so it ignores taps on
        // this screen.
        ib_searchFooter.setImageResource(R.drawable.active_search_video);
        ib_searchFooter.setEnabled(false);

        // With nested scrolling off, the grid scrolls along with the NestedScrollView. The scroll
        // view takes focus only when no descendant wants it, and it can take focus in touch mode.
        recyclerSearchVideo.setNestedScrollingEnabled(false);
        nsv_searchVideo.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        nsv_searchVideo.setFocusableInTouchMode(true);

        SessionID = Functions.getPrefData("SessionID", this);

        // Runs on every creation, so recreating the activity requests a new random list.
        apiCallAllVideo(SessionID);

    }

    /**
     * Results from SearchResultActivity (request 111) only reach super; nothing on this screen
     * reacts to them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Focus is requested before showSoftInput so that the keyboard targets this view.
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

    /**
     * Hiding needs the focused view's window token; with nothing focused it does nothing.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

    }

    /**
     * When Functions.isNetworkAvailabale reports no network, nothing happens: no dialog, no
     * message, and the grid stays empty.
     */
    public void apiCallAllVideo(String SessionID) {

        if (Functions.isNetworkAvailabale(SearchActivity.this)) {
            dialog = ProgressDialog.show(this, "", "Please Wait...");
            dialog.show();

            API api = App.retrofit.create(API.class);
            Call<HomeCallBack> homeCallBackCall = api.allVideo(SessionID, "random");
            homeCallBackCall.enqueue(new Callback<HomeCallBack>() {
                @Override
                public void onResponse(Call<HomeCallBack> call, Response<HomeCallBack> response) {
                    // The dialog is closed before anything else, so an error reply or an exception
                    // below still leaves no spinner on screen.
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    if (Functions.isErrorReply(SearchActivity.this, response)) {
                        return;
                    }

                    try {

                        // Only a result of 1 updates the screen; any other value leaves the grid
                        // and thumbnail as they were and shows no message.
                        if (response.body().getResult() == 1) {

                            videoArrayList = new ArrayList<Datum>();
                            videoArrayList = (ArrayList<Datum>) response.body().getData();
                            adapterSearchVideo = new MySearchVideoAdapter(SearchActivity.this, videoArrayList);
                            recyclerSearchVideo.setLayoutManager(new GridLayoutManager(SearchActivity.this, 3));
                            recyclerSearchVideo.setAdapter(adapterSearchVideo);
                            recyclerSearchVideo.setHasFixedSize(true);

                            random = new Random();
                            // nextInt(size) gives 0 to size-1, for example 0 to 4 for five videos.
                            // With an empty list randomNum keeps its previous value, so the get
                            // below throws IndexOutOfBoundsException. The empty catch then ends
                            // the callback, and neither the thumbnail nor its listener is set.
                            if (videoArrayList.size() > 0) {
                                randomNum = random.nextInt(videoArrayList.size());
                            }

                            // The image address is set on the view directly; when it is non-empty,
                            // Picasso also loads it and shows a placeholder until it arrives.
                            iv_videoImageSearchVideo.setImageURI(Uri.parse(videoArrayList.get(randomNum).getImage()));
                            if (!videoArrayList.get(randomNum).getImage().equalsIgnoreCase("")) {
                                Picasso.with(SearchActivity.this).load(videoArrayList.get(randomNum).getImage()).placeholder(R.drawable.video_placeholder).into(iv_videoImageSearchVideo);

                            }

                            // Setting this listener removes the one ButterKnife attached for
                            // onClickRLPlay; unlike that one, it sends the ActivityName extra.
                            rl_videoThumbSearchVideo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(SearchActivity.this, DetailActivity.class);
                                    intent.putExtra("ID", videoArrayList.get(randomNum).getId().toString());
                                    intent.putExtra("ActivityName", "Search");
                                    startActivity(intent);
                                }
                            });
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<HomeCallBack> call, Throwable t) {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    // A failed request shows the error's localized message and leaves the grid
                    // empty.
                    Toast.makeText(SearchActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        }

    }

    /**
     * Runs until the listener above replaces it. With no video loaded there is none to open;
     * otherwise it opens the random pick like that listener.
     */
    @OnClick(R.id.rl_videoThumbSearchVideo)
    void onClickRLPlay() {
        if (videoArrayList == null || videoArrayList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(SearchActivity.this, DetailActivity.class);
        intent.putExtra("ID", videoArrayList.get(randomNum).getId().toString());
        startActivity(intent);
    }

    @OnClick(R.id.et_searchVideo)
    void onClickEdit() {
        // The field and its surrounding row both open the same result screen.
        onLLClick();
    }

    @OnClick(R.id.ll_searchText)
    public void onLLClick() {
        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
        intent.putExtra("ActivityName", "Search");
        // Request code 111 comes back to onActivityResult, which passes it only to super.
        startActivityForResult(intent, 111);
    }

    /**
     * Runs onSupportNavigateUp, which finishes the activity, and then the default back handling,
     * so the back key closes this screen.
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
