/*
 * Shows users who are not yet friends and filters them by username. On view creation it reads the
 * stored session ID and, when the network is up, shows a progress dialog and requests the list,
 * and the reply fills notMyFriendsArrayList and the recycler. While the screen is resumed, a local
 * broadcast named FRIEND_REFRESH carries a searchChar extra, which the receiver stores before
 * calling refresh. refresh rebuilds the adapter with only matching names and leaves the full list
 * as it is, so each search filters from the whole reply again.
 */
package com.garlerel.garlerel.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.adapter.MySearchFriendsAdapter;
import com.garlerel.garlerel.apiCallBack.NotMyFriendsCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.MyFriendsDatum;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFriendsFragment extends Fragment{

    View view;
    @BindView(R.id.recyclerSearchFriendsFragment)
    RecyclerView recyclerSearchFriendsFragment;

    /**
     * Full reply list that refresh filters without changing it, so clearing the search brings
     * every user back.
     */
    ArrayList<MyFriendsDatum> notMyFriendsArrayList = new ArrayList<>();

    MySearchFriendsAdapter adapterSearchFriends;

    /**
     * Created in onResume and unregistered in onPause, so search broadcasts are only handled while
     * this screen is resumed.
     */
    private BroadcastReceiver myRefresReceiver;

    Dialog dialog;
    /**
     * Latest search text from the broadcast, lowercased in refresh before matching.
     */
    String searchChar="";
    String SessionID="";

    public SearchFriendsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_friends, container, false);
        ButterKnife.bind(this, view);

        Log.d("TAG", "onCreateView: Search Friends Fragment");
        // The session ID read here is kept in the field and also handed to each adapter built
        // later.
        SessionID= Functions.getPrefData("SessionID",getContext());
        apiCallNotMyFriends(SessionID);

        return view;
    }

    /**
     * Without a network nothing happens, with no dialog and no request, so the recycler stays
     * without an adapter.
     */
    public void apiCallNotMyFriends(String SessionID) {
        if (Functions.isNetworkAvailabale(getActivity())) {
            // onResponse checks this same dialog to decide whether to handle the reply at all.
            dialog= ProgressDialog.show(getActivity(), "", "Please Wait...");
            dialog.show();
            api(SessionID);
        }
    }
    public void api(String SessionID)
    {
        API api= App.retrofit.create(API.class);
        Call<NotMyFriendsCallBack> notMyFriendsCallBackCall=api.notMyFriends(SessionID);
        notMyFriendsCallBackCall.enqueue(new Callback<NotMyFriendsCallBack>() {
            @Override
            public void onResponse(Call<NotMyFriendsCallBack> call, Response<NotMyFriendsCallBack> response) {
                // The reply is only handled while the dialog is still showing, so if it was
                // dismissed first, the body is ignored entirely.
                if(dialog!=null && dialog.isShowing()) {
                    dialog.dismiss();
                    // A screen left before the reply came has no activity to show it on.
                    if (getActivity() == null || Functions.isErrorReply(getActivity(), response)) {
                        return;
                    }

                    // The session-expired message triggers the expiry handling, and the result
                    // check below still runs afterwards.
                    if(response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again."))
                    {
                        Functions.sessionExpire(getActivity(),response.body().getMessage());
                    }
                    // Only result 1 replaces the list, and any other result leaves the previous
                    // list and adapter on screen.
                    if(response.body().getResult() == 1) {
                        notMyFriendsArrayList=new ArrayList<>();
                        // The reply data becomes the full list that later searches filter.
                        notMyFriendsArrayList= (ArrayList<MyFriendsDatum>) response.body().getData();

                        // The session ID is passed along with the list, so each row can make its
                        // own calls.
                        adapterSearchFriends=new MySearchFriendsAdapter(getActivity(),notMyFriendsArrayList,SessionID);
                        recyclerSearchFriendsFragment.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerSearchFriendsFragment.setAdapter(adapterSearchFriends);
                        recyclerSearchFriendsFragment.setHasFixedSize(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<NotMyFriendsCallBack> call, Throwable t) {
                if(dialog!=null && dialog.isShowing())
                    dialog.dismiss();
                // Failures show the throwable's localized message as a short toast after the
                // dialog is closed.
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        myRefresReceiver = new MyRefresReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myRefresReceiver, new IntentFilter("FRIEND_REFRESH"));
        super.onResume();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myRefresReceiver);
        super.onPause();
    }

    /**
     * Matches by case-insensitive substring. With searchChar "an", "Daniel" lowercases to "daniel"
     * and is kept, while "Bob" is dropped. An empty search matches every name, since contains("")
     * is true.
     */
    public void refresh()
    {
        Log.i("Refresh", "YES--");
        // Passes the fragment's root view, looked up through the activity, to Functions.setupUI
        // before filtering.
        Functions.setupUI(getActivity().findViewById(R.id.fragment_search_friends),getActivity());
        searchChar=searchChar.toString().toLowerCase();
        ArrayList<MyFriendsDatum> filterList=new ArrayList<>();
        for(int i=0;i<notMyFriendsArrayList.size();i++)
        {
            String name=notMyFriendsArrayList.get(i).getUsername().toString().toLowerCase();

            if(name.contains(searchChar))
            {
                filterList.add(notMyFriendsArrayList.get(i));
            }
        }

        // A new adapter is built for every search rather than updating the one already set.
        recyclerSearchFriendsFragment.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapterSearchFriends=new MySearchFriendsAdapter(getActivity(),filterList,SessionID);
        recyclerSearchFriendsFragment.setAdapter(adapterSearchFriends);
        adapterSearchFriends.notifyDataSetChanged();
    }

    private class MyRefresReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

           // The extra replaces the previous search text outright, and the list is filtered again
           // at once.
           searchChar=intent.getStringExtra("searchChar");

            refresh();
        }
    }
}
