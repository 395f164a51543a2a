/*
 * Binds the three TextViews of a comment row to a MyCommentAdapter.MyCommentsViewHolder and clears
 * them on unbind. The constructor looks up each view by id under source with a TextView type check
 * and keeps the holder; unbind nulls the fields and the holder, so it works only once.
 */
package com.garlerel.garlerel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

public class MyCommentAdapter$MyCommentsViewHolder_ViewBinding<T extends MyCommentAdapter.MyCommentsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCommentAdapter$MyCommentsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is not found under source or is not a TextView; the quoted text
    // names the field in that failure.
    target.tv_userNameComment = Utils.findRequiredViewAsType(source, R.id.tv_userNameComment, "field 'tv_userNameComment'", TextView.class);
    target.tv_commentComment = Utils.findRequiredViewAsType(source, R.id.tv_commentComment, "field 'tv_commentComment'", TextView.class);
    target.tv_timeComment = Utils.findRequiredViewAsType(source, R.id.tv_timeComment, "field 'tv_timeComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_userNameComment = null;
    target.tv_commentComment = null;
    target.tv_timeComment = null;

    // Setting target to null is what the check above relies on to detect a second call.
    this.target = null;
  }
}
