/*
 * Connects MyVideoActivity's annotated fields and click handlers to views found under a source
 * view, in the form ButterKnife uses. The constructor looks each view up by id, casts it to the
 * field's type and attaches debouncing click listeners that call the activity's back handlers. The
 * clickable views are kept so unbind can detach their listeners. unbind then clears the fields and
 * views and may run only once.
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

public class MyVideoActivity_ViewBinding<T extends MyVideoActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View llBackToolbarView;

  private View ibBackToolbarView;

  @UiThread
  public MyVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is missing or has the wrong type, so
    // the layout must contain every one of these views.
    target.recyclerMyvideo = Utils.findRequiredViewAsType(source, R.id.recyclerMyvideo, "field 'recyclerMyvideo'", RecyclerView.class);
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    // This view is both stored in a field and given the onBackClick listener, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.ll_backToolbar, "field 'll_backToolbar' and method 'onBackClick'");
    target.ll_backToolbar = Utils.castView(view, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
    llBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.ib_profileFooter = Utils.findRequiredViewAsType(source, R.id.ib_profileFooter, "field 'ib_profileFooter'", ImageButton.class);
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
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerMyvideo = null;
    target.tv_titleToolbar = null;
    target.tv_extrasToolbar = null;
    target.ll_backToolbar = null;
    target.ib_profileFooter = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;
    ibBackToolbarView.setOnClickListener(null);
    ibBackToolbarView = null;

    this.target = null;
  }
}
