/*
 * Ties FriendRequestActivity's annotated fields and click handlers to the views found under a
 * source view, and undoes that in unbind. The constructor looks up each id, fails if it is missing
 * or of the wrong type, writes the view into the activity's field and hooks the two back controls
 * to onBackButton and onBackClick. Those two views are also kept in private fields so unbind can
 * detach their listeners before clearing everything.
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

public class FriendRequestActivity_ViewBinding<T extends FriendRequestActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as used up.
   */
  protected T target;

  private View ibBackToolbarView;

  private View llBackToolbarView;

  @UiThread
  public FriendRequestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing, naming the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "field 'ib_backToolBar' and method 'onBackButton'");
    target.ib_backToolBar = Utils.castView(view, R.id.ib_backToolbar, "field 'ib_backToolBar'", ImageButton.class);
    ibBackToolbarView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs one back action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_backToolbar, "field 'll_backToolbar' and method 'onBackClick'");
    target.ll_backToolbar = Utils.castView(view, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
    llBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    target.ib_profileFooter = Utils.findRequiredViewAsType(source, R.id.ib_profileFooter, "field 'ib_profileFooter'", ImageButton.class);
    target.ib_homeFooter = Utils.findRequiredViewAsType(source, R.id.ib_homeFooter, "field 'ib_homeFooter'", ImageButton.class);
    target.recyclerFriendRequest = Utils.findRequiredViewAsType(source, R.id.recyclerFriendRequest, "field 'recyclerFriendRequest'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ib_backToolBar = null;
    target.ll_backToolbar = null;
    target.tv_titleToolbar = null;
    target.tv_extrasToolbar = null;
    target.ib_profileFooter = null;
    target.ib_homeFooter = null;
    target.recyclerFriendRequest = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    ibBackToolbarView.setOnClickListener(null);
    ibBackToolbarView = null;
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;

    this.target = null;
  }
}
