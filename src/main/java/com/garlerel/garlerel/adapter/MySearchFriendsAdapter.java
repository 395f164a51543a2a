/*
 * Lists users found by a friend search, each with a picture, username, video count and an
 * add-friend label, and sends friend requests from that label. onBindViewHolder fills a row from
 * the MyFriendsDatum at its position and sets two listeners. Tapping the label posts api.addFriend
 * through Retrofit, under a progress dialog, with the constructor's SessionID and the user's ID.
 * Tapping the user info opens OtherProfileActivity for that user. A successful request marks the
 * item "Pending" in the shared list, so later binds show "Request Pending". The recyclerViewHolder
 * field is reassigned on every create and bind.
 */
package com.garlerel.garlerel.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.activity.OtherProfileActivity;
import com.garlerel.garlerel.apiCallBack.AddFriendCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.MyFriendsDatum;
import com.garlerel.garlerel.utilities.Functions;
import com.garlerel.garlerel.utilities.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySearchFriendsAdapter extends RecyclerView.Adapter {

    private ArrayList<MyFriendsDatum> notMyFriendsArrayList = null;
    private Context mcontext;
    String SessionID="";
    private LayoutInflater inflater = null;
    RecyclerViewHolder recyclerViewHolder;
    View view;


    /**
     * sessionID is stored as given and is sent with every add-friend request from this adapter.
     */
    public MySearchFriendsAdapter(Context mcontext, ArrayList<MyFriendsDatum> notMyFriendsArrayList, String sessionID) {
        this.mcontext = mcontext;
        this.notMyFriendsArrayList = notMyFriendsArrayList;
        this.SessionID = sessionID;
        inflater = (LayoutInflater) this.mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_my_friend_search, parent, false);
        recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        recyclerViewHolder = (RecyclerViewHolder) holder;

        // One size value serves as both width and height, so every picture is resized to a square
        // before it reaches the rounded view.
        int size = Utility.dp2px(mcontext, 60.0F);

        Log.d("TAG", "onBindViewHolder: "+notMyFriendsArrayList.size());

        // An empty image string falls back to the profile placeholder. getImage() must not be
        // null, or equalsIgnoreCase throws.
        if (!notMyFriendsArrayList.get(position).getImage().equalsIgnoreCase(""))
        {
            Picasso
                    .with(mcontext)
                    .load(notMyFriendsArrayList.get(position).getImage())
                    .placeholder(R.drawable.video_placeholder)
                    .resize(size, size)
                    .into(recyclerViewHolder.riv_userImageSearchFriends);
        }
        else
        {
            Picasso
                    .with(mcontext)
                    .load(R.drawable.profile_placeholder)
                    .placeholder(R.drawable.video_placeholder)
                    .resize(size, size)
                    .into(recyclerViewHolder.riv_userImageSearchFriends);
        }

        // Only "Pending" (in any case) and the empty string set the label. Any other friendRequest
        // value leaves whatever text the recycled row or the layout already had.
        if (notMyFriendsArrayList.get(position).getFriendRequest().equalsIgnoreCase("Pending"))
        {
            recyclerViewHolder.tv_addFriendSearchFriend.setText("Request Pending");
        }
        else if (notMyFriendsArrayList.get(position).getFriendRequest().equalsIgnoreCase(""))
        {
            recyclerViewHolder.tv_addFriendSearchFriend.setText("Add Friend");
        }

        recyclerViewHolder.tv_userNameSearchFriend.setText(notMyFriendsArrayList.get(position).getUsername());
        // getTotalVideo() is joined with the text, so for example 12 gives "12 Videos".
        recyclerViewHolder.tv_countVideosFriendSearch.setText(notMyFriendsArrayList.get(position).getTotalVideo()+" Videos");

        recyclerViewHolder.tv_addFriendSearchFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = ProgressDialog.show(mcontext, "", "Please Wait...");
                dialog.show();
                API api = App.retrofit.create(API.class);
                // The request carries the session ID and the ID of the user at the position
                // captured when this row was bound.
                Call<AddFriendCallBack> addFriendCallBackCall = api.addFriend(SessionID,notMyFriendsArrayList.get(position).getId().toString());
                addFriendCallBackCall.enqueue(new Callback<AddFriendCallBack>() {
                    @Override
                    public void onResponse(Call<AddFriendCallBack> call, Response<AddFriendCallBack> response) {
                        // The dialog is dismissed first, so it closes whether or not the reply is
                        // an error.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // When Functions.isErrorReply returns true for this response, the callback
                        // stops without showing a toast of its own.
                        if (Functions.isErrorReply(mcontext, response)) {
                            return;
                        }
                        // Any exception while reading the reply, such as a null body or message,
                        // is caught and dropped, so the user sees no toast in that case.
                        try {
                            // Success is detected only by an exact match on the server's message
                            // text. Any other message is just shown as a toast.
                            if (response.body().getMessage().toString().equals("Friend request send.")) {
                                recyclerViewHolder.tv_addFriendSearchFriend.setText("Request Pending");
                                // notifyDataSetChanged only schedules the rebind. The model change
                                // on the next line is therefore in place when rows are bound
                                // again, and it keeps "Request Pending" across recycling.
                                notifyDataSetChanged();
                                notMyFriendsArrayList.get(position).setFriendRequest("Pending");
                                Toast.makeText(mcontext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                Log.d("TAG", "onResponse: "+response.body().getMessage());
                            } else {
                                Toast.makeText(mcontext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<AddFriendCallBack> call, Throwable t) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // Network or conversion failures show the throwable's localized message as
                        // a toast.
                        Toast.makeText(mcontext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        recyclerViewHolder.rl_userInfoSearchFriends.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intentProfile = new Intent(mcontext, OtherProfileActivity.class);
                // OtherProfileActivity gets "Search" as the caller name and the user ID as a
                // string.
                intentProfile.putExtra("ActivityName","Search");
                intentProfile.putExtra("ID",notMyFriendsArrayList.get(position).getId().toString());
                mcontext.startActivity(intentProfile);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so items set to "Pending" in the click callback are the
        // ones counted and rebound here.
        return notMyFriendsArrayList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_userImageSearchFriends)
        RoundedImageView riv_userImageSearchFriends;
        @BindView(R.id.rl_userInfoSearchFriends)
        RelativeLayout rl_userInfoSearchFriends;
        @BindView(R.id.tv_userNameSearchFriend)
        TextView tv_userNameSearchFriend;
        @BindView(R.id.tv_countVideosFriendSearch)
        TextView tv_countVideosFriendSearch;
        @BindView(R.id.tv_addFriendSearchFriend)
        TextView tv_addFriendSearchFriend;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the five @BindView fields through
            // MySearchFriendsAdapter$RecyclerViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
