/*
 * Shows a grid of videos with one picked at random as a clickable featured thumbnail, and switches
 * to a list of description matches while a search is active. On view creation it reads the session
 * ID and requests the videos. The reply fills videoArrayList and the grid and picks the featured
 * index randomNum. While the screen is resumed, a VIDEO_REFRESH local broadcast sets searchChar
 * and calls refresh, which lists matching videos for non-empty text or restores the featured area
 * for empty text. A result code of 2 from a started activity reloads everything.
 */
package com.garlerel.garlerel.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.activity.DetailActivity;
import com.garlerel.garlerel.adapter.MySearchVideoAdapter;
import com.garlerel.garlerel.adapter.MySearchVideoResultAdapter;
import com.garlerel.garlerel.apiCallBack.HomeCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.Datum;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchVideosFragment extends Fragment {


    View view;
    @BindView(R.id.recyclerVideoFragment)
    RecyclerView recyclerVideoFragment;

    @BindView(R.id.ll_randomVideoFragment)
    LinearLayout ll_randomVideoFragment;

    @BindView(R.id.recyclerSearchVideoFragment)
    RecyclerView recyclerSearchVideoFragment;

    @BindView(R.id.rl_videoThumbSearchVideoFragment)
    RelativeLayout rl_videoThumbSearchVideoFragment;

    @BindView(R.id.iv_videoImageSearchVideoFragment)
    ImageView iv_videoImageSearchVideoFragment;

    @BindView(R.id.nsv_searchVideoFragment)
    NestedScrollView nsv_searchVideoFragment;

    /**
     * Null until the first successful reply, which refresh checks before filtering.
     */
    ArrayList<Datum> videoArrayList;

    /**
     * Adapter for the three-column grid of all videos.
     */
    MySearchVideoAdapter adapterSearchVideo;

    /**
     * Adapter for the search result list, rebuilt on every search.
     */
    MySearchVideoResultAdapter adapterSVR;

    private BroadcastReceiver myRefresReceiver;

    /**
     * Index into videoArrayList of the featured video.
     */
    int randomNum=0;
    Random random;
    String ActivityName="";
    Dialog dialog;
    String SessionID="";

    String searchChar="";

    public SearchVideosFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_videos, container, false);
        ButterKnife.bind(this, view);
        SessionID=Functions.getPrefData("SessionID",getContext());
        apiCallAllVideo(SessionID);
        // Nested scrolling is off on the grid, so it moves with the enclosing NestedScrollView
        // instead of scrolling on its own.
        recyclerSearchVideoFragment.setNestedScrollingEnabled(false);
        // The scroll view takes focus before its children and accepts it in touch mode, so focus
        // lands on the scroll view itself rather than on a child inside it.
        nsv_searchVideoFragment.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        nsv_searchVideoFragment.setFocusableInTouchMode(true);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 reloads the videos, and the request code is not looked at.
        switch (resultCode) {
            case 2:
                apiCallAllVideo(SessionID);
                break;
        }
    }

    @Override
    public void onResume() {
        // Registered here and removed in onPause, so search text only arrives while the screen is
        // resumed.
        myRefresReceiver = new MyRefresReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myRefresReceiver, new IntentFilter("VIDEO_REFRESH"));
        super.onResume();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myRefresReceiver);
        super.onPause();
    }

    public void refresh()
    {
        Log.i("Refresh", "YES--");
        Log.d("TAG", "refresh: "+(videoArrayList != null ? videoArrayList.size() : 0));
        // Passes the search screen's root view, looked up through the activity, to
        // Functions.setupUI before filtering.
        Functions.setupUI(getActivity().findViewById(R.id.fragment_search_video),getActivity());
        searchChar=searchChar.toString().toLowerCase();
        ArrayList<Datum> filterList=new ArrayList<>();
        // Non-empty text swaps the featured area for the result list.
        if(searchChar!=null && !searchChar.equalsIgnoreCase("")) {
            ll_randomVideoFragment.setVisibility(View.GONE);
            recyclerVideoFragment.setVisibility(View.VISIBLE);


        // Before the first reply the list is null, so the result list becomes visible but keeps
        // whatever adapter it had.
        if(videoArrayList!=null) {
            for (int i = 0; i < videoArrayList.size(); i++) {
                // Both sides are lowercased, so the search "cat" keeps a video described as "My
                // Cat video", because "my cat video" contains "cat".
                String description = videoArrayList.get(i).getDescription().toLowerCase();

                if (description.contains(searchChar)) {
                    filterList.add(videoArrayList.get(i));
                }
            }

            // A new result adapter is built for each search over the filtered copy.
            adapterSVR = new MySearchVideoResultAdapter(getActivity(), filterList);
            recyclerVideoFragment.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerVideoFragment.setAdapter(adapterSVR);
            adapterSVR.notifyDataSetChanged();
        }
        }
        else if (TextUtils.isEmpty(searchChar)) {
            recyclerVideoFragment.setVisibility(View.GONE);
            ll_randomVideoFragment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without a network nothing happens, with no dialog and no request, and videoArrayList stays
     * as it was.
     */
    public void apiCallAllVideo(String SessionID) {
        if (Functions.isNetworkAvailabale(getActivity())) {
            dialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
            dialog.show();
            // Requests all videos for this session, passing "random" as the second argument.
            Call<HomeCallBack> homeCallBackCall = App.retrofit.create(API.class).allVideo(SessionID, "random");
            homeCallBackCall.enqueue(new Callback<HomeCallBack>() {

                @Override
                public void onResponse(Call<HomeCallBack> call, Response<HomeCallBack> response) {
                    // The dialog is closed if showing, and the reply is handled either way.
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    // A screen left before the reply came has no activity to show it on.
                    if (getActivity() == null || Functions.isErrorReply(getActivity(), response)) {
                        return;
                    }

                    // The session-expired message triggers the expiry handling, and the result
                    // check below still runs afterwards.
                    if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                        Functions.sessionExpire(getActivity(), response.body().getMessage());
                    }
                    // Only result 1 refreshes the grid and the featured video, and other results
                    // leave both as they were.
                    if (response.body().getResult() == 1) {


                        videoArrayList=new ArrayList<>();
                        // The reply data becomes the list that searches filter and the thumbnail
                        // click reads.
                        videoArrayList= (ArrayList<Datum>) response.body().getData();

                        adapterSearchVideo = new MySearchVideoAdapter(getActivity(), videoArrayList);
                        // Three columns per row, so ten videos fill four rows with one video in
                        // the last.
                        recyclerSearchVideoFragment.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        recyclerSearchVideoFragment.setAdapter(adapterSearchVideo);
                        recyclerSearchVideoFragment.setHasFixedSize(true);

                        // nextInt(size) returns 0 to size-1, e.g. 0 to 9 for 10 videos. With an
                        // empty list no video is featured.
                        random = new Random();

                        if (videoArrayList.size() > 0) {
                            randomNum = random.nextInt(videoArrayList.size());
                        // The image string is set as a URI first, and when it is non-empty Picasso
                        // also loads it with a placeholder into the same view.
                        iv_videoImageSearchVideoFragment.setImageURI(Uri.parse(videoArrayList.get(randomNum).getImage()));
                        if (!videoArrayList.get(randomNum).getImage().equalsIgnoreCase(""))
                            Picasso.with(getActivity())
                                    .load(videoArrayList.get(randomNum).getImage())
                                    .placeholder(R.drawable.video_placeholder)
                                    .into(iv_videoImageSearchVideoFragment);


                        // randomNum is read when the thumbnail is clicked, so the click opens
                        // whichever video is featured at that moment. The caller is tagged as
                        // "Search".
                        rl_videoThumbSearchVideoFragment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(getActivity(), DetailActivity.class);
                                i.putExtra("ID", videoArrayList.get(randomNum).getId().toString());
                                i.putExtra("ActivityName", "Search");
                                startActivity(i);
                            }
                        });
                        }

                    }
                }

                @Override
                public void onFailure(Call<HomeCallBack> call, Throwable t) {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    // Failures show the throwable's localized message as a short toast after the
                    // dialog is closed.
                    Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    private class MyRefresReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            searchChar=intent.getStringExtra("searchChar");

           refresh();
        }
    }
}
