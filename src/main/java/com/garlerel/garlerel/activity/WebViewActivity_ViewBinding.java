package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

/**
 * Connects WebViewActivity's toolbar, footer and WebView fields to views found under a root view.
 * The constructor assigns every field and sets click listeners on the back row and back button,
 * which call onBackClick and onBackButton. unbind nulls every field and removes both listeners. It
 * throws if called twice.
 */
public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  private View llBackToolbarView;

  private View ibBackToolbarView;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so an error for a missing view
    // points to both of them.
    view = Utils.findRequiredView(source, R.id.ll_backToolbar, "field 'll_backToolbar' and method 'onBackClick'");
    target.ll_backToolbar = Utils.castView(view, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
    // The view is also kept privately, so unbind can remove its listener after the field in the
    // activity is cleared.
    llBackToolbarView = view;
    // The debouncing listener forwards clicks only through doClick, so fast repeated taps do not
    // fire the back action again and again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "field 'ib_backToolBar' and method 'onBackButton'");
    target.ib_backToolBar = Utils.castView(view, R.id.ib_backToolbar, "field 'ib_backToolBar'", ImageButton.class);
    ibBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
    // Each remaining view must exist and have the stated type; a missing or wrongly typed view
    // stops binding with an exception.
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.ib_profileFooter = Utils.findRequiredViewAsType(source, R.id.ib_profileFooter, "field 'ib_profileFooter'", ImageButton.class);
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_backToolbar = null;
    target.ib_backToolBar = null;
    target.tv_titleToolbar = null;
    target.ib_profileFooter = null;
    target.tv_extrasToolbar = null;
    target.webview = null;

    // Removing the listeners stops any later tap from calling back into the unbound activity.
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;
    ibBackToolbarView.setOnClickListener(null);
    ibBackToolbarView = null;

    this.target = null;
  }
}
