/*
 * Lists comments in a RecyclerView, one row_layout_comment row per CommentView, with the
 * commenter's name, the comment text and its time. onCreateViewHolder inflates the row into a
 * MyCommentsViewHolder, and onBindViewHolder fills it from the entry at that position. Tapping the
 * name opens OtherProfileActivity with that commenter's id. The list is held by reference, so
 * changes the caller makes show up once the RecyclerView rebinds.
 */
package com.garlerel.garlerel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlerel.garlerel.R;
import com.garlerel.garlerel.activity.OtherProfileActivity;
import com.garlerel.garlerel.models.CommentView;

import java.util.ArrayList;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.MyCommentsViewHolder>
{

  Context mcontext;
  ArrayList<CommentView> allCommentDatumArrayList;
  LayoutInflater inflaterComments;

  public MyCommentAdapter(Context mcontext, ArrayList<CommentView> allCommentDatumArrayList)
  {
    this.mcontext = mcontext;
    this.allCommentDatumArrayList = allCommentDatumArrayList;
    // The inflater is built once from the constructor's context and reused for every row.
    inflaterComments = LayoutInflater.from(mcontext);
  }

  @Override
  public MyCommentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // attachToRoot is false because RecyclerView attaches the row itself.
    View view = inflaterComments.inflate(R.layout.row_layout_comment, parent, false);
    return new MyCommentsViewHolder(view);
  }

  @Override
  public void onBindViewHolder(MyCommentsViewHolder holder, final int position)
  {
    holder.tv_userNameComment.setText(allCommentDatumArrayList.get(position).getUsername());
    holder.tv_commentComment.setText(allCommentDatumArrayList.get(position).getComment());
    holder.tv_timeComment.setText(allCommentDatumArrayList.get(position).getTime());

    // The listener is replaced on each bind, so a recycled row always opens the profile of its
    // current entry.
    holder.tv_userNameComment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent=new Intent(mcontext, OtherProfileActivity.class);
        // getAppuserId() is converted to a string and passed as "ID", and the list is read at the
        // captured position when tapped.
        intent.putExtra("ID",allCommentDatumArrayList.get(position).getAppuserId().toString());
        mcontext.startActivity(intent);
      }
    });
  }

  @Override
  public int getItemCount()
  {
    // The row count is the full list size, with no cap.
    return allCommentDatumArrayList.size();
  }

  public class MyCommentsViewHolder extends RecyclerView.ViewHolder
  {

    @BindView(R.id.tv_userNameComment)
    TextView tv_userNameComment;
    @BindView(R.id.tv_commentComment)
    TextView tv_commentComment;
    @BindView(R.id.tv_timeComment)
    TextView tv_timeComment;

    public MyCommentsViewHolder(View itemView)
    {
      super(itemView);
      ButterKnife.bind(this, itemView);

    }
  }
}
