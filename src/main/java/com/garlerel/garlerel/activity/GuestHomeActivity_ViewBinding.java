/*
 * Ties GuestHomeActivity's annotated fields and its two back click handlers to the views found
 * under a source view, and undoes that in unbind. The constructor first assigns the recycler and
 * the two toolbar text views, then the two back controls with their click listeners. Those two
 * views are also held in private fields so unbind can remove their listeners after clearing the
 * activity's fields.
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

public class GuestHomeActivity_ViewBinding<T extends GuestHomeActivity> implements Unbinder {
  protected T target;

  private View ibBackToolbarView;

  private View llBackToolbarView;

  @UiThread
  public GuestHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has another type, so the
    // activity never sees a null field here.
    target.recyclerGuestHome = Utils.findRequiredViewAsType(source, R.id.recyclerGuestHome, "field 'recyclerGuestHome'", RecyclerView.class);
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "field 'ib_backToolBar' and method 'onBackButton'");
    target.ib_backToolBar = Utils.castView(view, R.id.ib_backToolbar, "field 'ib_backToolBar'", ImageButton.class);
    ibBackToolbarView = view;
    // The debouncing listener drops a click that comes in while an earlier one is still being
    // handled, so a quick double tap runs onBackButton once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerGuestHome = null;
    target.tv_extrasToolbar = null;
    target.tv_titleToolbar = null;
    target.ib_backToolBar = null;
    target.ll_backToolbar = null;

    // The listeners are removed before the references are dropped, so the views no longer point
    // back to the activity.
    ibBackToolbarView.setOnClickListener(null);
    ibBackToolbarView = null;
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;

    this.target = null;
  }
}
