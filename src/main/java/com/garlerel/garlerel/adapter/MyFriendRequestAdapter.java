/*
 * Lists pending friend requests with an avatar, a name and a video count, and sends Accept or
 * Reject for a row to the server through API.request. onBindViewHolder fills each row and wires
 * its two buttons to apiRequestResultCall, passing the row's position and the stored session id.
 * When the server returns result 1, a dialog that cannot be cancelled confirms the choice, and
 * only its OK button removes the request and notifies the RecyclerView. The list is the caller's
 * own object, so that removal changes it for the caller too.
 */
package com.garlerel.garlerel.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.garlerel.garlerel.App;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.apiCallBack.LikeUnlikeCallBack;
import com.garlerel.garlerel.interfaces.API;
import com.garlerel.garlerel.models.FriendRequestDatum;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFriendRequestAdapter extends RecyclerView.Adapter {

    private Context mcontext;
    private ArrayList<FriendRequestDatum> requestArrayList;
    private LayoutInflater inflater = null;
    RecyclerViewHolder recyclerViewHolder;
    View view;

    public MyFriendRequestAdapter(Context context, ArrayList<FriendRequestDatum> requestArrayList1) {
        mcontext = context;
        requestArrayList = requestArrayList1;
        inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    String SessionID = "";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the row detached, because RecyclerView attaches it.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_friend_request, parent, false);
        recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        recyclerViewHolder = (RecyclerViewHolder) holder;
        // The click handlers below read this shared field when they are clicked, so they send the
        // session id from the most recent bind.
        SessionID = Functions.getPrefData("SessionID", mcontext);

        // An empty image string loads profile_placeholder, while video_placeholder shows during
        // any load. getImage() must not be null.
        if (!requestArrayList.get(position).getImage().equalsIgnoreCase("")) {
            Picasso.with(mcontext)
                    .load(requestArrayList.get(position).getImage())
                    .placeholder(R.drawable.video_placeholder)
                    .into(recyclerViewHolder.riv_userImageFriendRequest);
        } else {
            Picasso.with(mcontext)
                    .load(R.drawable.profile_placeholder)
                    .placeholder(R.drawable.video_placeholder)
                    .into(recyclerViewHolder.riv_userImageFriendRequest);
        }
        recyclerViewHolder.tv_userNameFriendRequest.setText(requestArrayList.get(position).getName());
        // A total of 3, for example, shows as "3 Videos".
        recyclerViewHolder.tv_countVideosFriendRequest.setText(requestArrayList.get(position).getTotalVideo() + (" Videos"));

        // Both handlers capture the position at bind time. The OK handler in apiRequestResultCall
        // looks the request up again instead of trusting that position.
        recyclerViewHolder.btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apiRequestResultCall(SessionID, position, "Accept");
            }
        });

        recyclerViewHolder.btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apiRequestResultCall(SessionID, position, "Reject");
            }
        });
    }

    /**
     * Result is sent to the server as given and reused in the dialog title. Without a network the
     * method returns and shows nothing, so the row stays in place.
     */
    public void apiRequestResultCall(String SessionID, final int position, final String Result) {
        if (Functions.isNetworkAvailabale(mcontext)) {
            API api = App.retrofit.create(API.class);
            // The request object is captured now, so the OK handler can find it by identity after
            // other rows have been removed.
            final FriendRequestDatum request = requestArrayList.get(position);
            Call<LikeUnlikeCallBack> friendsRequestResultCallBackCall = api.request(SessionID, request.getId().toString(), Result);
            friendsRequestResultCallBackCall.enqueue(new Callback<LikeUnlikeCallBack>() {
                @Override
                public void onResponse(Call<LikeUnlikeCallBack> call, Response<LikeUnlikeCallBack> response) {
                    // When Functions.isErrorReply reports an error reply, the body is not read at
                    // all.
                    if (Functions.isErrorReply(mcontext, response)) {
                        return;
                    }
                    // This exact server message, compared without regard to case, ends the session
                    // through Functions.sessionExpire. The result check below still runs
                    // afterwards.
                    if (response.body().getMessage().equalsIgnoreCase("Your account may be logged in from other device or deactivated, please try to login again.")) {
                        Functions.sessionExpire(mcontext, response.body().getMessage());
                    }
                    // Only a result of 1 shows the dialog. Any other result leaves the row in the
                    // list with no message.
                    if (response.body().getResult() == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                        // Appending "ed" to Result turns "Accept" into "You Accepted Friend
                        // Request" and "Reject" into "You Rejected Friend Request".
                        builder.setTitle("You " + Result + "ed Friend Request");
                        // With cancelling turned off, OK is the only way to close the dialog, and
                        // the row is removed only through it.
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The request is looked up again, since an earlier removal may
                                // have moved it. After the removal, later rows are rebound so
                                // their button handlers capture their new, one-lower positions.
                                int index = requestArrayList.indexOf(request);
                                requestArrayList.remove(index);
                                notifyItemRemoved(index);
                                notifyItemRangeChanged(index, getItemCount());
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<LikeUnlikeCallBack> call, Throwable t) {
                    // On a network or parsing failure, the throwable's localized message shows as
                    // a short toast and the row stays.
                    Toast.makeText(mcontext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return requestArrayList.size();
    }

    /**
     * Holds one request row's views, which ButterKnife.bind fills when the holder is created.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_userImageFriendRequest)
        RoundedImageView riv_userImageFriendRequest;
        @BindView(R.id.tv_userNameFriendRequest)
        TextView tv_userNameFriendRequest;
        @BindView(R.id.tv_countVideosFriendRequest)
        TextView tv_countVideosFriendRequest;
        @BindView(R.id.btn_reject)
        Button btn_reject;
        @BindView(R.id.btn_accept)
        Button btn_accept;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
