/*
 * Feeds a RecyclerView with chat-history entries, one row_layout_chat_history row per
 * ChatHistoryDatum. onCreateViewHolder inflates a row and wraps it in a RecyclerViewHolder, whose
 * constructor binds the row's views through ButterKnife. onBindViewHolder then fills that holder
 * from the entry at the given position, and a tap on the row opens ChatActivity for that entry's
 * user. The constructor keeps a reference to the caller's list, so getItemCount and every bind
 * read whatever the list holds at that moment.
 */
package com.garlerel.garlerel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garlerel.garlerel.R;
import com.garlerel.garlerel.activity.ChatActivity;
import com.garlerel.garlerel.models.ChatHistoryDatum;

import java.util.ArrayList;

public class MyChatHistoryAdapter extends RecyclerView.Adapter {

  private Context mContext;
  private LayoutInflater inflater = null;
  private ArrayList<ChatHistoryDatum> chatHistoryDatumArrayList;
  private View view;
  /**
   * Holds the holder most recently created or bound; both onCreateViewHolder and onBindViewHolder
   * overwrite it, so it only means something within one of those calls.
   */
  private RecyclerViewHolder recyclerViewHolder;

  public MyChatHistoryAdapter(Context mContext, ArrayList<ChatHistoryDatum> chatHistoryDatumArrayList) {
    this.mContext = mContext;
    this.chatHistoryDatumArrayList = chatHistoryDatumArrayList;
    inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

    // attachToRoot is false because RecyclerView adds the row itself, while parent still supplies
    // the layout params.
    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_chat_history, parent, false);
    recyclerViewHolder = new RecyclerViewHolder(view);
    return recyclerViewHolder;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    // The cast holds because onCreateViewHolder only ever returns a RecyclerViewHolder.
    recyclerViewHolder = ((RecyclerViewHolder) holder);
    // An empty image string loads the profile placeholder instead. While a non-empty image loads,
    // the profile placeholder is shown.
    if(!chatHistoryDatumArrayList.get(position).getAppuser().getImage().toString().equals(""))
      Picasso.with(mContext).load(chatHistoryDatumArrayList.get(position).getAppuser().getImage()).placeholder(R.drawable.profile_placeholder).into(recyclerViewHolder.iv_userProfileChatHistory);
    else
      Picasso.with(mContext).load(R.drawable.profile_placeholder).into(recyclerViewHolder.iv_userProfileChatHistory);

    // The username comes from getAppuser(), the same user whose image is shown and whose id the
    // click passes on.
    recyclerViewHolder.tv_userNameChatHistory.setText(chatHistoryDatumArrayList.get(position).getAppuser().getUsername());
    Log.d("isLast", "onBindViewHolder: "+chatHistoryDatumArrayList.get(position).getIsLast());
    // The message line is only written for entries whose getIsLast() is 1, and cleared for others.
    if(chatHistoryDatumArrayList.get(position).getIsLast() == 1)
      recyclerViewHolder.tv_msgChatHistory.setText(chatHistoryDatumArrayList.get(position).getMessage());
    else
      recyclerViewHolder.tv_msgChatHistory.setText("");


    // getAddDate() is shown exactly as returned, with no formatting.
    recyclerViewHolder.tv_durationChatHistory.setText(chatHistoryDatumArrayList.get(position).getAddDate());


    // A new listener is set on every bind, so a recycled row never keeps the click target of the
    // entry it showed before.
    recyclerViewHolder.ll_chatHistory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v)
      {

        Intent intent = new Intent(mContext, ChatActivity.class);
        // position is captured at bind time, and the list is read at that index only when the row
        // is tapped. If the list changes without a rebind, the tap can open a different entry or
        // go out of range.
        intent.putExtra("receiver",chatHistoryDatumArrayList.get(position).getAppuser().getId().toString());
        intent.putExtra("UserName", chatHistoryDatumArrayList.get(position).getAppuser().getUsername().toString());
        mContext.startActivity(intent);
        Log.d("receiver", "onClick: Receiver id :: "+chatHistoryDatumArrayList.get(position).getSender().toString());
      }
    });
  }

  @Override
  public int getItemCount() {
    // The row count follows the list size directly, so an empty list shows no rows.
    return chatHistoryDatumArrayList.size();
  }

  class RecyclerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_userProfileChatHistory)
    ImageView iv_userProfileChatHistory;
    @BindView(R.id.tv_userNameChatHistory)
    TextView tv_userNameChatHistory;
    @BindView(R.id.tv_msgChatHistory)
    TextView tv_msgChatHistory;
    @BindView(R.id.tv_durationChatHistory)
    TextView tv_durationChatHistory;
    @BindView(R.id.ll_chatHistory)
    LinearLayout ll_chatHistory;

    public RecyclerViewHolder(View itemView)
    {

      super(itemView);
      // Binding in the constructor means every holder has its views set before any
      // onBindViewHolder call reaches it.
      ButterKnife.bind(this, itemView);
    }
  }
}
