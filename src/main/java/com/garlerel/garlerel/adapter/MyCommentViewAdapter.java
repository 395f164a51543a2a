/*
 * Shows a short preview of comments under a video, at most three rows from the start of the list,
 * each inflated from row_layout_video_comment_view. onBindViewHolder merges the username and
 * comment into one HTML-styled line and sets the time. Tapping a row starts CommentActivity for
 * result, with the video id and the description given to the constructor.
 */
package com.garlerel.garlerel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlerel.garlerel.R;
import com.garlerel.garlerel.activity.CommentActivity;
import com.garlerel.garlerel.models.CommentView;

import java.util.ArrayList;

public class MyCommentViewAdapter extends RecyclerView.Adapter<MyCommentViewAdapter.MyCommentViewHolder> {

    private Context mcontext;
    /**
     * Holds the description passed to the constructor; it is the same for every row and is only
     * forwarded on click.
     */
    private String description;

    private ArrayList<CommentView> commentArrayList;

    private LayoutInflater inflaterComment;

    public MyCommentViewAdapter(Context mcontext, ArrayList<CommentView> commentArrayList, String description) {

        this.mcontext = mcontext;
        this.commentArrayList = commentArrayList;
        this.description=description;
        inflaterComment = LayoutInflater.from(mcontext);
    }

    @Override
    public MyCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself.
        View view = inflaterComment.inflate(R.layout.row_layout_video_comment_view, parent, false);
        return new MyCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyCommentViewHolder holder, final int position)
    {

        // The TextView is used as a scratch converter: the name is set and read back as a String,
        // then the comment is, before the real content is written below.
        holder.tv_userCommentOnVideo.setText(commentArrayList.get(position).getUsername());
        String userNameTemp=holder.tv_userCommentOnVideo.getText().toString();

        holder.tv_userCommentOnVideo.setText(commentArrayList.get(position).getComment());
        String commentTemp=holder.tv_userCommentOnVideo.getText().toString();

        // user text is escaped so it is shown literally inside the markup
        String comment = "<font color=#000000  ><b>"+TextUtils.htmlEncode(userNameTemp)+"</b></font>&#160 "+TextUtils.htmlEncode(commentTemp);
        // The name is rendered bold and black, followed by a non-breaking space and the comment.
        // For example, the name "a<b" is encoded to "a&lt;b" and displays as typed.
        holder.tv_userCommentOnVideo.setText(Html.fromHtml(comment));
        // getTime() is shown as returned, with no formatting.
        holder.tv_timeOfComment.setText(commentArrayList.get(position).getTime());

        holder.ll_video_Comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The cast requires mcontext to be an Activity; any other Context fails only when
                // a row is tapped. The result comes back to that activity with request code 111.
                Intent intent=new Intent(mcontext, CommentActivity.class);
                // The id comes from the tapped comment's getVideoId(), read at the position
                // captured when the row was bound.
                intent.putExtra("ID",commentArrayList.get(position).getVideoId().toString());
                intent.putExtra("VideoName",description);

                ((Activity)mcontext).startActivityForResult(intent,111);
            }
        });

    }

    /**
     * With 5 comments the count is 3, with 2 it is 2, and an empty list gives 0. Only the first
     * entries of the list are ever bound, because positions run from 0 to count minus 1.
     */
    @Override
    public int getItemCount()
    {

        // at most three comments are shown in the preview
        if(commentArrayList.size()==1)
            return 1;
        else if(commentArrayList.size()==2)
            return 2;
        else if(commentArrayList.size()>=3)
            return 3;
        else
            return 0;
    }

    /**
     * Field names must match those assigned by the binding class, and each id must exist in
     * row_layout_video_comment_view.
     */
    public class MyCommentViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.tv_userCommentOnVideo)
        TextView tv_userCommentOnVideo;
        @BindView(R.id.tv_timeOfComment)
        TextView tv_timeOfComment;
        @BindView(R.id.ll_video_Comment)
        LinearLayout ll_video_Comment;


        public MyCommentViewHolder(View itemView)
        {
            super(itemView);
            // Binding in the constructor means the three views are set before onBindViewHolder
            // writes to them.
            ButterKnife.bind(this, itemView);

        }
    }
}
