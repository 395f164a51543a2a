/*
 * Shows search results in two tabs, Videos and Friends, each a fragment in a ViewPager. Typed text
 * and tab changes are both sent as local broadcasts, VIDEO_REFRESH or FRIEND_REFRESH chosen by the
 * pager's current page, carrying the latest query in a "searchChar" extra for the matching
 * fragment to act on. On creation it highlights the footer button named by the "ActivityName"
 * extra and sends a notMyFriends request with the stored session ID. Closing the screen or
 * pressing back sets result code 111 and finishes.
 */
package com.garlerel.garlerel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.adapter.CustomViewPagerAdapter;
import com.garlerel.garlerel.apiCallBack.NotMyFriendsCallBack;
import com.garlerel.garlerel.fragments.SearchFriendsFragment;
import com.garlerel.garlerel.fragments.SearchVideosFragment;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.utilities.FooterController;
import com.garlerel.garlerel.utilities.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResultActivity extends FooterController {

    @BindView(R.id.tabsSearchResult)
    TabLayout tabsSearchResult;
    @BindView(R.id.viewPagerSearchResult)
    ViewPager viewPagerSearchResult;
    @BindView(R.id.ll_searchTextViewResult)
    LinearLayout ll_searchTextViewResult;
    @BindView(R.id.et_searchVideoViewResult)
    EditText et_searchVideoViewResult;
    @BindView(R.id.iv_closeSearchResult)
    ImageView iv_closeSearchResult;
    @BindView(R.id.ll_tabLayoutResult)
    LinearLayout ll_tabLayoutResult;
    @BindView(R.id.ll_viewPagerResult)
    LinearLayout ll_viewPagerResult;

    @BindView(R.id.ib_profileFooter)
    ImageButton ib_profileFooter;
    @BindView(R.id.ib_homeFooter)
    ImageButton ib_homeFooter;
    @BindView(R.id.ib_invitationFooter)
    ImageButton ib_invitationFooter;
    @BindView(R.id.ib_searchFooter)
    ImageButton ib_searchFooter;

    private Dialog dialog;
    /**
     * Read from preferences in onCreate and passed to the notMyFriends request.
     */
    private String SessionID = "";

    /**
     * Latest text in the search box; afterTextChanged keeps it current so a later tab switch can
     * resend the same query.
     */
    private String searchChar = "";
    private String ActivityName = "";
    private String ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the lookups behind the @BindView
        // fields would find no views.
        setContentView(R.layout.activity_search_result_activity);
        ButterKnife.bind(this);

        et_searchVideoViewResult.requestFocus();
        // hideSoftKeyboard only acts when a view has focus, so requesting focus on the search box
        // first gives it a window token to hide the keyboard from.
        hideSoftKeyboard();
        Functions.setupUI(findViewById(R.id.activity_search_result), this);

        Intent intent = getIntent();
        ID = intent.getStringExtra("ID");
        ActivityName = intent.getStringExtra("ActivityName");

        SessionID = Functions.getPrefData("SessionID", this);

        // Matching ignores case, so "home" and "Home" both highlight the home button; a null or
        // unmatched name leaves every footer icon unchanged.
        if (ActivityName!= null && ActivityName.equalsIgnoreCase("Home")) {
            ib_homeFooter.setImageResource(R.drawable.active_home);
        } else if (ActivityName!= null && ActivityName.equalsIgnoreCase("Invitation")) {
            ib_invitationFooter.setImageResource(R.drawable.active_invitation);
        } else if (ActivityName!= null && ActivityName.equalsIgnoreCase("Search")) {
            ib_searchFooter.setImageResource(R.drawable.active_search_video);
        } else if (ActivityName!= null && ActivityName.equalsIgnoreCase("Profile")) {
            ib_profileFooter.setImageResource(R.drawable.active_profile);
        }

        apiCallNotMyFriends(SessionID);

        // Both tabs must exist before setupTabLayoutSearch, which loops over getTabCount and
        // styles each tab's custom view.
        tabsSearchResult.addTab(tabsSearchResult.newTab().setCustomView(R.layout.row_layout_search_tab).setText("Videos"));
        tabsSearchResult.addTab(tabsSearchResult.newTab().setCustomView(R.layout.row_layout_search_tab).setText("Friends"));
        setupTabLayoutSearch();
        setupViewPager(viewPagerSearchResult);

        et_searchVideoViewResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "ab" while the Friends page is showing broadcasts FRIEND_REFRESH
                // with searchChar "ab"; on the Videos page it would be VIDEO_REFRESH.
                searchChar = s.toString();
                Intent i;
                LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(SearchResultActivity.this);
                if (viewPagerSearchResult.getCurrentItem() == 0) {
                    i = new Intent("VIDEO_REFRESH");
                    i.putExtra("searchChar", searchChar);
                } else {
                    i = new Intent("FRIEND_REFRESH");
                    i.putExtra("searchChar", searchChar);
                }

                lbm.sendBroadcast(i);
            }
        });
    }

    /*Tab layout for searched list*/
    public void setupTabLayoutSearch() {
        // Index 0 is styled as selected (italic, white) and every other tab as unselected,
        // matching the pager's start on page 0.
        String[] tabsText = new String[]{"Videos", "Friends"};
        for (int i = 0; i < tabsSearchResult.getTabCount(); i++) {
            if (i == 0) {
                // getCustomView is non-null here only because each tab was built with
                // setCustomView(R.layout.row_layout_search_tab), which is expected to contain
                // tv_tabs.
                TextView tabTextView = tabsSearchResult.getTabAt(i).getCustomView().findViewById(R.id.tv_tabs);
                tabTextView.setTypeface(null, Typeface.ITALIC);
                tabTextView.setTextColor(Color.WHITE);
                tabTextView.setText("Videos");
            } else {
                TextView tabTextView = tabsSearchResult.getTabAt(i).getCustomView().findViewById(R.id.tv_tabs);
                tabTextView.setTypeface(null, Typeface.NORMAL);
                tabTextView.setTextColor(getResources().getColor(R.color.button_background));
                tabTextView.setText("Friends");
            }
        }
    }

    /*View Pager for searched list*/
    public void setupViewPager(final ViewPager viewPager) {
        // Page order must match tab order, because tab positions and page indexes are used
        // interchangeably below.
        CustomViewPagerAdapter pagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new SearchVideosFragment(), "Videos");
        pagerAdapter.addFragment(new SearchFriendsFragment(), "Friends");
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // With two pages and a limit of 1, the page next to the visible one stays created instead
        // of being torn down.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // Swiping the pager moves the tab selection, which in turn calls onTabSelected below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabsSearchResult));
        tabsSearchResult.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager is moved before the broadcast, so getCurrentItem below already equals
                // the tab's position and the refresh goes to the newly shown page.
                viewPager.setCurrentItem(tab.getPosition());
                ll_viewPagerResult.setVisibility(View.VISIBLE);
                LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(SearchResultActivity.this);
                Intent ii;
                if (viewPagerSearchResult.getCurrentItem() == 0) {
                    ii = new Intent("VIDEO_REFRESH");
                    ii.putExtra("searchChar", searchChar);
                } else {
                    ii = new Intent("FRIEND_REFRESH");
                    ii.putExtra("searchChar", searchChar);
                }

                lbm.sendBroadcast(ii);
                // The newly selected tab gets the selected style (italic, white), and its label is
                // rewritten at the same time.
                if (tab.getPosition() == 0) {
                    TextView tabTextView = tabsSearchResult.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tabs);
                    tabTextView.setTypeface(null, Typeface.ITALIC);
                    tabTextView.setTextColor(Color.WHITE);
                    tabTextView.setText("Videos");
                } else if (tab.getPosition() == 1) {
                    TextView tabTextView = tabsSearchResult.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tabs);
                    tabTextView.setTypeface(null, Typeface.ITALIC);
                    tabTextView.setTextColor(Color.WHITE);
                    tabTextView.setText("Friends");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Puts back the unselected style (normal, button_background colour) on the tab
                // that lost selection.
                if (tab.getPosition() == 0) {
                    TextView tabTextView = tabsSearchResult.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tabs);
                    tabTextView.setTypeface(null, Typeface.NORMAL);
                    tabTextView.setTextColor(getResources().getColor(R.color.button_background));
                    tabTextView.setText("Videos");
                } else if (tab.getPosition() == 1) {
                    TextView tabTextView = tabsSearchResult.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tv_tabs);
                    tabTextView.setTypeface(null, Typeface.NORMAL);
                    tabTextView.setTextColor(getResources().getColor(R.color.button_background));
                    tabTextView.setText("Friends");
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Runs the request asynchronously; Retrofit delivers onResponse and onFailure on the main
     * thread, so the callbacks can touch dialogs and toasts.
     */
    public void apiCallNotMyFriends(String SessionID) {
        API api = App.retrofit.create(API.class);
        Call<NotMyFriendsCallBack> notMyFriendsCallBackCall = api.notMyFriends(SessionID);
        notMyFriendsCallBackCall.enqueue(new Callback<NotMyFriendsCallBack>() {
            @Override
            public void onResponse(Call<NotMyFriendsCallBack> call, Response<NotMyFriendsCallBack> response) {
                // The body is inspected only while the dialog is non-null and showing; otherwise
                // the response is ignored.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    // A case-insensitive match on this server message sends the user through
                    // Functions.sessionExpire.
                    if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                        Functions.sessionExpire(SearchResultActivity.this, response.body().getMessage());
                    }

                    if (response.body().getResult() == 1) {
                    }
                }
            }

            @Override
            public void onFailure(Call<NotMyFriendsCallBack> call, Throwable t) {
                // Unlike onResponse, a failure always shows a toast with the error message,
                // whether or not a dialog was showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                Toast.makeText(SearchResultActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void showSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Focus is requested first so the input method is attached to this view when showSoftInput
        // runs.
        view.requestFocus();
        inputMethodManager.showSoftInput(view, 0);
    }

    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @OnClick(R.id.iv_closeSearchResult)
    public void onClickClose() {
        // The result must be set before the activity finishes, or the caller would not receive
        // code 111.
        setResult(111, new Intent());
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        setResult(111, new Intent());
        // onSupportNavigateUp finishes the activity before the default back handling runs.
        onSupportNavigateUp();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
