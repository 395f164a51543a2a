/*
 * Binds the five views of a chat-history row to the matching fields of a
 * MyChatHistoryAdapter.RecyclerViewHolder, and later clears them. The constructor looks up each
 * view by id inside the source view, checks it against the expected class and keeps the holder as
 * target. unbind then nulls those fields and the target, so each binding can be released only
 * once.
 */
package com.garlerel.garlerel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

public class MyChatHistoryAdapter$RecyclerViewHolder_ViewBinding<T extends MyChatHistoryAdapter.RecyclerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyChatHistoryAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not found under source or the view is not an
    // instance of the given class; the quoted text names the field in that failure.
    target.iv_userProfileChatHistory = Utils.findRequiredViewAsType(source, R.id.iv_userProfileChatHistory, "field 'iv_userProfileChatHistory'", ImageView.class);
    target.tv_userNameChatHistory = Utils.findRequiredViewAsType(source, R.id.tv_userNameChatHistory, "field 'tv_userNameChatHistory'", TextView.class);
    target.tv_msgChatHistory = Utils.findRequiredViewAsType(source, R.id.tv_msgChatHistory, "field 'tv_msgChatHistory'", TextView.class);
    target.tv_durationChatHistory = Utils.findRequiredViewAsType(source, R.id.tv_durationChatHistory, "field 'tv_durationChatHistory'", TextView.class);
    target.ll_chatHistory = Utils.findRequiredViewAsType(source, R.id.ll_chatHistory, "field 'll_chatHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_userProfileChatHistory = null;
    target.tv_userNameChatHistory = null;
    target.tv_msgChatHistory = null;
    target.tv_durationChatHistory = null;
    target.ll_chatHistory = null;

    // Clearing target is what marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
