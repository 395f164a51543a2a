/*
 * Binds the seven views of a chat-message row to a MyChattingAdapter.RecyclerViewHolder and clears
 * them again on unbind. The constructor looks up each view by id in the source view, typed as
 * RoundedImageView, TextView or RelativeLayout, and keeps the holder as target. unbind nulls all
 * seven fields and then the target, so it can run only once per binding.
 */
package com.garlerel.garlerel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlerel.garlerel.R;

public class MyChattingAdapter$RecyclerViewHolder_ViewBinding<T extends MyChattingAdapter.RecyclerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyChattingAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both photo views must be RoundedImageView instances in the layout; a plain ImageView under
    // the same id would fail this type check.
    target.iv_receiverPhoto = Utils.findRequiredViewAsType(source, R.id.iv_receiverPhoto, "field 'iv_receiverPhoto'", RoundedImageView.class);
    target.tv_receiverMsg = Utils.findRequiredViewAsType(source, R.id.tv_receiverMsg, "field 'tv_receiverMsg'", TextView.class);
    target.iv_senderPhoto = Utils.findRequiredViewAsType(source, R.id.iv_senderPhoto, "field 'iv_senderPhoto'", RoundedImageView.class);
    target.tv_senderMsg = Utils.findRequiredViewAsType(source, R.id.tv_senderMsg, "field 'tv_senderMsg'", TextView.class);
    // The receiver and sender containers are both looked up here. The adapter hides one of them
    // per message, so both must exist in the single row layout.
    target.rl_Receiver = Utils.findRequiredViewAsType(source, R.id.rl_Receiver, "field 'rl_Receiver'", RelativeLayout.class);
    target.rl_Sender = Utils.findRequiredViewAsType(source, R.id.rl_Sender, "field 'rl_Sender'", RelativeLayout.class);
    target.tv_msgTime = Utils.findRequiredViewAsType(source, R.id.tv_msgTime, "field 'tv_msgTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_receiverPhoto = null;
    target.tv_receiverMsg = null;
    target.iv_senderPhoto = null;
    target.tv_senderMsg = null;
    target.rl_Receiver = null;
    target.rl_Sender = null;
    target.tv_msgTime = null;

    // Clearing target last keeps it available for every field reset above and marks the binding as
    // spent.
    this.target = null;
  }
}
