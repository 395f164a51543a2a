/*
 * Shows a list of users as rows with a picture, a name, a video count and chat, remove and add
 * controls, and runs the server calls behind those controls. The caller's list is kept by
 * reference: a confirmed remove deletes the entry from it and tells the RecyclerView. Each bind
 * reloads the session id and user id from preferences into shared fields, and the click listeners
 * read those fields when they run. The type string decides whether the add and remove visibility
 * rules apply. ActivityName is passed on to the other-profile screen.
 */
package com.garlerel.garlerel.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.activity.ChatActivity;
import com.garlerel.garlerel.activity.MyProfileActivity;
import com.garlerel.garlerel.activity.OtherProfileActivity;
import com.garlerel.garlerel.apiCallBack.AddFriendCallBack;
import com.garlerel.garlerel.apiCallBack.LikeUnlikeCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.MyFriendsDatum;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMyfriendsAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * This is the caller's own list, not a copy. Removals made here change it for the caller too.
     */
    private ArrayList<MyFriendsDatum> friendsArraList;
    /**
     * Only "otherFriends", compared without case, changes which of the add and remove controls
     * show.
     */
    private String type;
    View view;
    /**
     * Holds whichever holder was created or bound most recently. Each bind overwrites it, so it is
     * only meaningful during that bind.
     */
    RecyclerViewHolder recyclerViewHolder;
    String ActivityName = "";
    /**
     * SessionID and UserID are shared by all rows and refreshed on every bind. A click later uses
     * whatever the most recent bind stored.
     */
    String SessionID = "";
    String UserID = "";

    private LayoutInflater inflater;

    public MyMyfriendsAdapter(Context mcontext, ArrayList<MyFriendsDatum> friendsArrayList,String ActivityName,String type) {
        inflater = null;
        this.mcontext = mcontext;
        this.friendsArraList = friendsArrayList;
        this.ActivityName = ActivityName;
        this.type=type;
        inflater = (LayoutInflater) this.mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching it, so the parent's layout params
        // apply while the RecyclerView adds the row itself.
        view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_my_friends, parent,false);
        recyclerViewHolder=new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns RecyclerViewHolder
        // instances.
        this.recyclerViewHolder=(RecyclerViewHolder)holder;
        SessionID = Functions.getPrefData("SessionID", mcontext);
        UserID=Functions.getPrefData("UserID",mcontext);

        // A non-empty image string is loaded as a URL. An empty one shows the profile placeholder
        // drawable. In both cases video_placeholder shows while loading.
        if (!friendsArraList.get(position).getImage().equalsIgnoreCase("")) {
            Picasso.with(mcontext)
                    .load(friendsArraList.get(position).getImage())
                    .placeholder(R.drawable.video_placeholder)
                    .into(recyclerViewHolder.riv_userImageMyFriends);
        }else {
            Picasso.with(mcontext)
                    .load(R.drawable.profile_placeholder)
                    .placeholder(R.drawable.video_placeholder)
                    .into(recyclerViewHolder.riv_userImageMyFriends);
        }

        // This applies only when type is "otherFriends". Rows with isFriend "0" hide the remove
        // control and show add, and the logged-in user's own row hides both remove and add.
        recyclerViewHolder.ll_RemoveFriend.setVisibility(View.VISIBLE);
        // Both controls are reset to their defaults on every bind because holders are reused.
        // Without this, a row bound earlier with hidden controls would keep them hidden for a
        // different user.
        recyclerViewHolder.tv_addFriendMyFriends.setVisibility(View.GONE);
        if (type.equalsIgnoreCase("otherFriends")){
            if (friendsArraList.get(position).getIsFriend().equalsIgnoreCase("0")){
                recyclerViewHolder.ll_RemoveFriend.setVisibility(View.GONE);

                // The logged-in user is recognised by comparing the row id, as a string, with the
                // stored UserID, ignoring case.
                if (friendsArraList.get(position).getId().toString().equalsIgnoreCase(Functions.getPrefData("UserID", mcontext))){
                    recyclerViewHolder.tv_addFriendMyFriends.setVisibility(View.GONE);
                }else{
                    recyclerViewHolder.tv_addFriendMyFriends.setVisibility(View.VISIBLE);
                }
            }
            // This check runs whatever isFriend holds. For example, a row with isFriend "1" and
            // the user's own id still has its remove control hidden here.
            if (friendsArraList.get(position).getId().toString().equalsIgnoreCase(Functions.getPrefData("UserID", mcontext))){
                recyclerViewHolder.ll_RemoveFriend.setVisibility(View.GONE);

                recyclerViewHolder.tv_addFriendMyFriends.setVisibility(View.GONE);
            }
        }

        // Concatenating with "" makes a String, so a null username shows as the text "null".
        recyclerViewHolder.tv_userNameMyFriends.setText(""+friendsArraList.get(position).getUsername());
        // A total of 3 is shown as "3 Videos".
        recyclerViewHolder.tv_countVideosMyFriends.setText(friendsArraList.get(position).getTotalVideo()+" Videos");

        recyclerViewHolder.ll_userViewMyFriends.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The comparison uses the UserID field from the latest bind. The user's own row
                // opens MyProfileActivity; any other row opens OtherProfileActivity.
                if ((UserID.equalsIgnoreCase(friendsArraList.get(position).getId().toString()))) {
                    mcontext.startActivity(new Intent(mcontext, MyProfileActivity.class));
                } else {
                    Intent intent = new Intent(mcontext, OtherProfileActivity.class);
                    intent.putExtra("ID", friendsArraList.get(position).getId().toString());
                    // Request code 111 returns the result to the hosting activity. The cast below
                    // needs mcontext to be an Activity, or it throws ClassCastException.
                    intent.putExtra("ActivityName", ActivityName);
                    ((Activity) mcontext).startActivityForResult(intent, 111);
                }
            }
        });

        recyclerViewHolder.tv_ChatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, ChatActivity.class);
                // ChatActivity receives the friend's id as "receiver" and their name as
                // "UserName".
                intent.putExtra("receiver", friendsArraList.get(position).getId().toString());
                intent.putExtra("UserName",friendsArraList.get(position).getUsername().toString());
                mcontext.startActivity(intent);
                Log.d("receiver","onClick: Receiver id ::: "+friendsArraList.get(position).getId().toString());
            }
        });
        recyclerViewHolder.tv_RemoveFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal goes through a confirmation dialog first. It cannot be dismissed by
                // tapping outside (see setCancelable(false) below), so the user must choose Yes or
                // No.
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcontext);
                alertDialogBuilder.setMessage("Are you Sure Remove Friend");
                alertDialogBuilder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Without a network connection nothing is sent and only a toast
                                // appears.
                                if (Functions.isNetworkAvailabale(mcontext)) {
                                    // ProgressDialog.show already displays the dialog. Both
                                    // callbacks dismiss it, so it closes on success, error reply
                                    // or failure.
                                    final Dialog dialog1 = ProgressDialog.show(mcontext, "", "Removing...");
                                    dialog1.show();
                                    API api = App.retrofit.create(API.class);
                                    // The request sends the session id and the friend's id. The
                                    // reply is read as a LikeUnlikeCallBack.
                                    Call<LikeUnlikeCallBack> removeFriendCallBackCall = api.removeFriend(SessionID,
                                            friendsArraList.get(position).getId().toString());
                                    removeFriendCallBackCall.enqueue(new Callback<LikeUnlikeCallBack>() {
                                        @Override
                                        public void onResponse(Call<LikeUnlikeCallBack> call, Response<LikeUnlikeCallBack> response) {
                                            if (dialog1 != null && dialog1.isShowing())
                                                dialog1.dismiss();
                                            // When Functions.isErrorReply reports an error, the
                                            // list is left as it was.
                                            if (Functions.isErrorReply(mcontext, response)) {
                                                return;
                                            }
                                            // Only this exact message, ignoring case, removes the
                                            // row. Any other message leaves the list unchanged
                                            // with no feedback.
                                            if (response.body().getMessage().equalsIgnoreCase("User has been removed from your friend list")) {
                                                // The entry is removed from the shared list first,
                                                // so getItemCount already reflects the removal when
                                                // the notify calls run.
                                                friendsArraList.remove(position);
                                                notifyItemRemoved(position);
                                                // Listeners capture position when a row is bound, so
                                                // the rows after it are rebound here. Otherwise they
                                                // would act on their old index.
                                                notifyItemRangeChanged(position, getItemCount());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<LikeUnlikeCallBack> call, Throwable t) {
                                            if (dialog1 != null && dialog1.isShowing())
                                                dialog1.dismiss();
                                            // Prefixing "" keeps the toast text from being null
                                            // when the throwable has no message.
                                            Toast.makeText(mcontext, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    Toast.makeText(mcontext, "Please Check your Internet Connection.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                alertDialogBuilder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            // Choosing No only closes the dialog.
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                            }
                        });
                alertDialogBuilder.setCancelable(false);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
        recyclerViewHolder.tv_addFriendMyFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request uses the SessionID field as stored by the latest bind.
                addFriendsApi(SessionID, friendsArraList.get(position).getId().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so removals made above are reflected immediately.
        return friendsArraList.size();
    }

    /**
     * Sends a friend request. A toast appears only when the reply message differs from "Friend
     * request send." or the reply has no body, any other exception in handling the reply is
     * swallowed, and a failed call shows nothing.
     */
    public void addFriendsApi(String SessionID, String receiverId) {
        // An API proxy is created from the app-wide Retrofit instance for each call.
        API api = App.retrofit.create(API.class);
        Call<AddFriendCallBack> addFriendCallBackCall = api.addFriend(SessionID,
                receiverId);
        // The call runs asynchronously, and this method returns before any reply arrives.
        addFriendCallBackCall.enqueue(new Callback<AddFriendCallBack>() {
            @Override
            public void onResponse(Call<AddFriendCallBack> call, Response<AddFriendCallBack> response) {
                if (Functions.isErrorReply(mcontext, response)) {
                    return;
                }
                try {
                    // Unlike the remove check, this comparison is case-sensitive. "Friend request
                    // send." stays silent, while any other message, such as an already-sent
                    // notice, is shown as a toast.
                    if (!response.body().getMessage().toString().equals("Friend request send.")) {
                        Toast.makeText(mcontext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){}
            }
            @Override
            public void onFailure(Call<AddFriendCallBack> call, Throwable t) {
            }
        });
    }


    /**
     * As a non-static inner class, each holder keeps a reference to its adapter. Its fields are
     * filled at construction time.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv_userImageMyFriends)
        RoundedImageView riv_userImageMyFriends;
        @BindView(R.id.tv_userNameMyFriends)
        TextView tv_userNameMyFriends;
        @BindView(R.id.tv_countVideosMyFriends)
        TextView tv_countVideosMyFriends;
        @BindView(R.id.ll_userViewMyFriends)
        LinearLayout ll_userViewMyFriends;
        @BindView(R.id.tv_ChatFriend)
        TextView tv_ChatFriend;
        @BindView(R.id.tv_RemoveFriend)
        TextView tv_RemoveFriend;
        @BindView(R.id.ll_RemoveFriend)
        LinearLayout ll_RemoveFriend;
        @BindView(R.id.tv_addFriendMyFriends)
        TextView tv_addFriendMyFriends;



        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView. A missing id in the row
            // layout makes it throw here.
            ButterKnife.bind(this,itemView);
        }
    }


}
