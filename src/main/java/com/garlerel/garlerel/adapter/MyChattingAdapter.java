/*
 * Shows a conversation as a list of MsgDatum rows, each inflated from row_layout_chat_receiver,
 * which holds both a receiver block and a sender block. onBindViewHolder compares the message's
 * sender with the "UserID" value that Functions.getPrefData returns, shows one block and hides the
 * other, and fills the shown block's text and photo. The list is kept by reference, so the row
 * count and bound content follow its current state.
 */
package com.garlerel.garlerel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.models.MsgDatum;
import com.garlerel.garlerel.utilities.Functions;

import java.util.ArrayList;

public class MyChattingAdapter extends RecyclerView.Adapter {

  private Context mContext;
  ArrayList<MsgDatum> msgDatumArrayList;
  private LayoutInflater inflater = null;
  View view;
  private RecyclerViewHolder recyclerViewHolder;

  public MyChattingAdapter(Context mContext, ArrayList<MsgDatum> msgDatumArrayList)
  {

    this.mContext = mContext;
    this.msgDatumArrayList = msgDatumArrayList;
    inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

    // The same layout is used for every message; which side is visible is decided per bind, not by
    // view type.
    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_chat_receiver, parent, false);
    recyclerViewHolder = new RecyclerViewHolder(view);
    return recyclerViewHolder;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    // The cast holds because onCreateViewHolder only creates RecyclerViewHolder instances.
    recyclerViewHolder = ((RecyclerViewHolder) holder);

    Log.d("Receiver", "onBindViewHolder: "+msgDatumArrayList.get(position).getReceiver());
    Log.d("Sender", "onBindViewHolder: "+msgDatumArrayList.get(position).getSender());


    // The time is set before the branch because both sides share the single tv_msgTime view.
    recyclerViewHolder.tv_msgTime.setText(msgDatumArrayList.get(position).getAddDate().toString());

    // The comparison is between strings, so a sender of 42 matches a stored "42" and takes the
    // sender block; any other value, including a missing preference, takes the receiver block.
    if(msgDatumArrayList.get(position).getSender().toString().equals(Functions.getPrefData("UserID", mContext)))
    {

      // Both visibilities are set on every bind because holders are recycled. A row last used for
      // the other side would otherwise keep the wrong block showing.
      recyclerViewHolder.rl_Receiver.setVisibility(View.GONE);
      recyclerViewHolder.rl_Sender.setVisibility(View.VISIBLE);

      recyclerViewHolder.tv_senderMsg.setText(msgDatumArrayList.get(position).getMessage());

      // The photo always comes from getAppuser(), whichever side is shown. An empty image string
      // loads the profile placeholder instead.
      if(!msgDatumArrayList.get(position).getAppuser().getImage().toString().equals(""))
        Picasso.with(mContext).load(msgDatumArrayList.get(position).getAppuser().getImage()).placeholder(R.drawable.profile_placeholder).into(recyclerViewHolder.iv_senderPhoto);
      else
        Picasso.with(mContext).load(R.drawable.profile_placeholder).into(recyclerViewHolder.iv_senderPhoto);
    }
    else
    {

      // These mirror the sender branch, so a recycled row always ends with exactly one block
      // visible.
      recyclerViewHolder.rl_Receiver.setVisibility(View.VISIBLE);
      recyclerViewHolder.rl_Sender.setVisibility(View.GONE);

      recyclerViewHolder.tv_receiverMsg.setText(msgDatumArrayList.get(position).getMessage());

      if(!msgDatumArrayList.get(position).getAppuser().getImage().toString().equals(""))
        Picasso.with(mContext).load(msgDatumArrayList.get(position).getAppuser().getImage()).placeholder(R.drawable.profile_placeholder).into(recyclerViewHolder.iv_receiverPhoto);
      else
        Picasso.with(mContext).load(R.drawable.profile_placeholder).into(recyclerViewHolder.iv_receiverPhoto);
    }
  }

  @Override
  public int getItemCount() {
    // An empty list shows no rows; nothing here limits the count.
    return msgDatumArrayList.size();
  }

  /**
   * Field names must match those assigned by the binding class, and each id must exist in
   * row_layout_chat_receiver.
   */
  class RecyclerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_receiverPhoto)
    RoundedImageView iv_receiverPhoto;
    @BindView(R.id.tv_receiverMsg)
    TextView tv_receiverMsg;
    @BindView(R.id.iv_senderPhoto)
    RoundedImageView iv_senderPhoto;
    @BindView(R.id.tv_senderMsg)
    TextView tv_senderMsg;
    @BindView(R.id.rl_Receiver)
    RelativeLayout rl_Receiver;
    @BindView(R.id.rl_Sender)
    RelativeLayout rl_Sender;
    @BindView(R.id.tv_msgTime)
    TextView tv_msgTime;

    public RecyclerViewHolder(View itemView)
    {

      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
