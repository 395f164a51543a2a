/*
 * Connects MoreActivity's annotated fields to the views in its inflated layout and sets up its two
 * toolbar click handlers. The constructor looks up each required view by id, casts it, and stores
 * it in the target's field. The back area and the back button get debounced click listeners that
 * call onBackClick and onBackButton. unbind nulls the fields, removes those listeners, and throws
 * if called a second time.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

public class MoreActivity_ViewBinding<T extends MoreActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View ll_backToolbarView;
  private View ib_backToolbarView;

  @UiThread
  public MoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; the description string is used in
    // the error text if the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_backToolbar, "field 'll_backToolbar' and method 'onBackClick'");
    target.ll_backToolbar = Utils.castView(view, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
    ll_backToolbarView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run the back logic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "field 'ib_backToolBar' and method 'onBackButton'");
    target.ib_backToolBar = Utils.castView(view, R.id.ib_backToolbar, "field 'ib_backToolBar'", ImageButton.class);
    ib_backToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
    target.ib_profileFooter = Utils.findRequiredViewAsType(source, R.id.ib_profileFooter, "field 'ib_profileFooter'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_titleToolbar = null;
    target.tv_extrasToolbar = null;
    target.ll_backToolbar = null;
    target.ib_backToolBar = null;
    target.ib_profileFooter = null;

    // Listeners are removed before the view references are dropped, so clicks no longer reach the
    // activity.
    ll_backToolbarView.setOnClickListener(null);
    ll_backToolbarView = null;
    ib_backToolbarView.setOnClickListener(null);
    ib_backToolbarView = null;

    this.target = null;
  }
}
