/*
 * Connects NotificationActivity's annotated fields and click handlers to views under a source
 * view, in the form ButterKnife uses. The constructor looks up each required view by id, casts it
 * to the field's type and attaches debouncing listeners for the clear label and both back views.
 * Those three clickable views are kept so unbind can detach their listeners before clearing every
 * field and reference. unbind may run only once; a second call throws.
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

public class NotificationActivity_ViewBinding<T extends NotificationActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null to mark the binding as cleared.
   */
  protected T target;

  /**
   * Each of these view references exists only so unbind can remove its click listener.
   */
  private View tvExtrasToolbarView;

  private View llBackToolbarView;

  private View ibBackToolbarView;

  @UiThread
  public NotificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, so the layout
    // must contain all of these views.
    target.recyclerNotification = Utils.findRequiredViewAsType(source, R.id.recyclerNotification, "field 'recyclerNotification'", RecyclerView.class);
    target.ib_profileFooter = Utils.findRequiredViewAsType(source, R.id.ib_profileFooter, "field 'ib_profileFooter'", ImageButton.class);
    target.ib_homeFooter = Utils.findRequiredViewAsType(source, R.id.ib_homeFooter, "field 'ib_homeFooter'", ImageButton.class);
    // The extras label is both a field and the trigger for clearNotificationList, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar' and method 'clearNotificationList'");
    target.tv_extrasToolbar = Utils.castView(view, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    tvExtrasToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearNotificationList();
      }
    });
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_backToolbar, "field 'll_backToolbar' and method 'onBackClick'");
    target.ll_backToolbar = Utils.castView(view, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
    llBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The back image button has no field in the activity; it is looked up only to attach
    // onBackButton.
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "method 'onBackButton'");
    ibBackToolbarView = view;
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
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerNotification = null;
    target.ib_profileFooter = null;
    target.ib_homeFooter = null;
    target.tv_extrasToolbar = null;
    target.tv_titleToolbar = null;
    target.ll_backToolbar = null;

    // Listeners are detached before the references are dropped so the views no longer call into
    // the activity.
    tvExtrasToolbarView.setOnClickListener(null);
    tvExtrasToolbarView = null;
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;
    ibBackToolbarView.setOnClickListener(null);
    ibBackToolbarView = null;

    this.target = null;
  }
}
