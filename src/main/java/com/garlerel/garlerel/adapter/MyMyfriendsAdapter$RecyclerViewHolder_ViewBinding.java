/*
 * Fills the view fields of a friends-list row holder and clears them again. The constructor looks
 * up each required child of the row view by id, casts it to the field's type and stores it on the
 * holder. unbind then sets every one of those fields back to null. An instance can be unbound only
 * once, because unbind drops its target and a second call throws.
 */
package com.garlerel.garlerel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlerel.garlerel.R;

/**
 * T is the row holder whose package-visible view fields are written. The same instance is kept in
 * target until unbind runs.
 */
public class MyMyfriendsAdapter$RecyclerViewHolder_ViewBinding<T extends MyMyfriendsAdapter.RecyclerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyMyfriendsAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted field name is used in that error message, so a layout mismatch fails
    // here when the holder is built.
    target.riv_userImageMyFriends = Utils.findRequiredViewAsType(source, R.id.riv_userImageMyFriends, "field 'riv_userImageMyFriends'", RoundedImageView.class);
    target.tv_userNameMyFriends = Utils.findRequiredViewAsType(source, R.id.tv_userNameMyFriends, "field 'tv_userNameMyFriends'", TextView.class);
    target.tv_countVideosMyFriends = Utils.findRequiredViewAsType(source, R.id.tv_countVideosMyFriends, "field 'tv_countVideosMyFriends'", TextView.class);
    target.ll_userViewMyFriends = Utils.findRequiredViewAsType(source, R.id.ll_userViewMyFriends, "field 'll_userViewMyFriends'", LinearLayout.class);
    target.tv_ChatFriend = Utils.findRequiredViewAsType(source, R.id.tv_ChatFriend, "field 'tv_ChatFriend'", TextView.class);
    target.tv_RemoveFriend = Utils.findRequiredViewAsType(source, R.id.tv_RemoveFriend, "field 'tv_RemoveFriend'", TextView.class);
    target.ll_RemoveFriend = Utils.findRequiredViewAsType(source, R.id.ll_RemoveFriend, "field 'll_RemoveFriend'", LinearLayout.class);
    target.tv_addFriendMyFriends = Utils.findRequiredViewAsType(source, R.id.tv_addFriendMyFriends, "field 'tv_addFriendMyFriends'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run. A repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.riv_userImageMyFriends = null;
    target.tv_userNameMyFriends = null;
    target.tv_countVideosMyFriends = null;
    target.ll_userViewMyFriends = null;
    target.tv_ChatFriend = null;
    target.tv_RemoveFriend = null;
    target.ll_RemoveFriend = null;
    target.tv_addFriendMyFriends = null;

    // Dropping the target marks this binding as spent, and the check above relies on it.
    this.target = null;
  }
}
