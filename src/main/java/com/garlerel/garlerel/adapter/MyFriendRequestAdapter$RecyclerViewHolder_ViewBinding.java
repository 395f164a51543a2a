/*
 * Fills the five view fields of a MyFriendRequestAdapter.RecyclerViewHolder from its row view, and
 * later clears them. The constructor looks up the avatar, the name and count texts, and the reject
 * and accept buttons by id, and casts each view to its field's type. unbind nulls those fields and
 * then the held target, so a binding can be cleared only once.
 */
package com.garlerel.garlerel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlerel.garlerel.R;

public class MyFriendRequestAdapter$RecyclerViewHolder_ViewBinding<T extends MyFriendRequestAdapter.RecyclerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyFriendRequestAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here with the field named, so
    // row_layout_friend_request must contain all five.
    target.riv_userImageFriendRequest = Utils.findRequiredViewAsType(source, R.id.riv_userImageFriendRequest, "field 'riv_userImageFriendRequest'", RoundedImageView.class);
    target.tv_userNameFriendRequest = Utils.findRequiredViewAsType(source, R.id.tv_userNameFriendRequest, "field 'tv_userNameFriendRequest'", TextView.class);
    target.tv_countVideosFriendRequest = Utils.findRequiredViewAsType(source, R.id.tv_countVideosFriendRequest, "field 'tv_countVideosFriendRequest'", TextView.class);
    target.btn_reject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btn_reject'", Button.class);
    target.btn_accept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btn_accept'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call ends by nulling target, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.riv_userImageFriendRequest = null;
    target.tv_userNameFriendRequest = null;
    target.tv_countVideosFriendRequest = null;
    target.btn_reject = null;
    target.btn_accept = null;

    this.target = null;
  }
}
