/*
 * Binds the two TextViews and the LinearLayout of a video-comment preview row to a
 * MyCommentViewAdapter.MyCommentViewHolder and clears them on unbind. The constructor looks up
 * each view by id under source with a type check and keeps the holder; unbind nulls the fields and
 * the holder, so a second call is rejected.
 */
package com.garlerel.garlerel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

public class MyCommentViewAdapter$MyCommentViewHolder_ViewBinding<T extends MyCommentViewAdapter.MyCommentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCommentViewAdapter$MyCommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is not found under source or the view does not match the given
    // class; the quoted text names the field in that failure.
    target.tv_userCommentOnVideo = Utils.findRequiredViewAsType(source, R.id.tv_userCommentOnVideo, "field 'tv_userCommentOnVideo'", TextView.class);
    target.tv_timeOfComment = Utils.findRequiredViewAsType(source, R.id.tv_timeOfComment, "field 'tv_timeOfComment'", TextView.class);
    target.ll_video_Comment = Utils.findRequiredViewAsType(source, R.id.ll_video_Comment, "field 'll_video_Comment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_userCommentOnVideo = null;
    target.tv_timeOfComment = null;
    target.ll_video_Comment = null;

    // Clearing the holder last lets the field resets above run first and marks the binding as used
    // up.
    this.target = null;
  }
}
