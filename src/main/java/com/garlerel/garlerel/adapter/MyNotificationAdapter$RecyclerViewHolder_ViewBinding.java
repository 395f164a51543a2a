/*
 * Fills the three view fields of a notification-row holder from the row view and clears them on
 * unbind. Each view is looked up by id as a required child of the given type. A second unbind on
 * the same instance throws.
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

public class MyNotificationAdapter$RecyclerViewHolder_ViewBinding<T extends MyNotificationAdapter.RecyclerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyNotificationAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws, and the error message names this field.
    target.tv_typeNotification = Utils.findRequiredViewAsType(source, R.id.tv_typeNotification, "field 'tv_typeNotification'", TextView.class);
    target.tv_timeNotification = Utils.findRequiredViewAsType(source, R.id.tv_timeNotification, "field 'tv_timeNotification'", TextView.class);
    target.ll_notification = Utils.findRequiredViewAsType(source, R.id.ll_notification, "field 'll_notification'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_typeNotification = null;
    target.tv_timeNotification = null;
    target.ll_notification = null;

    this.target = null;
  }
}
