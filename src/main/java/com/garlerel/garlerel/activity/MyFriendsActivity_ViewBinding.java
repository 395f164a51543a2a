/*
 * Connects MyFriendsActivity's annotated fields to the views of its layout and sets up its two
 * back controls. The constructor looks up the list, the toolbar views and the four footer buttons
 * by id, casts them, and stores them in the target. The back area and the back button get
 * debounced listeners that call onBackClick and onBackButton. unbind reverses all of this and
 * refuses a second call.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

public class MyFriendsActivity_ViewBinding<T extends MyFriendsActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View ll_backToolbarView;
  private View ib_backToolbarView;

  @UiThread
  public MyFriendsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerMyFriends = Utils.findRequiredViewAsType(source, R.id.recyclerMyFriends, "field 'recyclerMyFriends'", RecyclerView.class);
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    View view;
    // The view is looked up once and used both for the field and for the click handler that calls
    // onBackClick.
    view = Utils.findRequiredView(source, R.id.ll_backToolbar, "field 'll_backToolbar' and method 'onBackClick'");
    target.ll_backToolbar = Utils.castView(view, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
    ll_backToolbarView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap runs the back logic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.ib_profileFooter = Utils.findRequiredViewAsType(source, R.id.ib_profileFooter, "field 'ib_profileFooter'", ImageButton.class);
    target.ib_homeFooter = Utils.findRequiredViewAsType(source, R.id.ib_homeFooter, "field 'ib_homeFooter'", ImageButton.class);
    target.ib_searchFooter = Utils.findRequiredViewAsType(source, R.id.ib_searchFooter, "field 'ib_searchFooter'", ImageButton.class);
    target.ib_invitationFooter = Utils.findRequiredViewAsType(source, R.id.ib_invitationFooter, "field 'ib_invitationFooter'", ImageButton.class);
    // The back button is bound only for its click handler. The target has no field for it, so no
    // cast is done, and unbind nulls no field for it.
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "method 'onBackButton'");
    ib_backToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of working on references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared, so the activity no longer holds these views.
    target.recyclerMyFriends = null;
    target.tv_titleToolbar = null;
    target.tv_extrasToolbar = null;
    target.ll_backToolbar = null;
    target.ib_profileFooter = null;
    target.ib_homeFooter = null;
    target.ib_searchFooter = null;
    target.ib_invitationFooter = null;

    // Both listeners are detached before their views are forgotten, so later clicks no longer
    // reach the activity.
    ll_backToolbarView.setOnClickListener(null);
    ll_backToolbarView = null;
    ib_backToolbarView.setOnClickListener(null);
    ib_backToolbarView = null;

    this.target = null;
  }
}
