/*
 * Generated view binding that connects ChangePasswordActivity's fields and click methods to views
 * in an inflated layout. The constructor looks up each view by id, stores it in the target's
 * field, and attaches debounced click listeners that call onBackButton, onBackClick and
 * changePassword. It keeps the three clickable views so that unbind can later detach their
 * listeners, null every bound field and drop the target.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept so that unbind can remove the listener from the same instance that
   * received it.
   */
  private View ibBackToolbarView;

  private View llBackToolbarView;

  private View tvChangePasswordView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing or the view
    // has the wrong type.
    target.ib_profileFooter = Utils.findRequiredViewAsType(source, R.id.ib_profileFooter, "field 'ib_profileFooter'", ImageButton.class);
    // A single lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "field 'ib_backToolBar' and method 'onBackButton'");
    target.ib_backToolBar = Utils.castView(view, R.id.ib_backToolbar, "field 'ib_backToolBar'", ImageButton.class);
    ibBackToolbarView = view;
    // Debouncing drops further clicks until it re-enables itself, so a rapid double tap calls the
    // target method only once.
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
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.et_emailChangePwd = Utils.findRequiredViewAsType(source, R.id.et_emailChangePwd, "field 'et_emailChangePwd'", EditText.class);
    target.et_passwordChangePwd = Utils.findRequiredViewAsType(source, R.id.et_passwordChangePwd, "field 'et_passwordChangePwd'", EditText.class);
    target.et_cPasswordChangePwd = Utils.findRequiredViewAsType(source, R.id.et_cPasswordChangePwd, "field 'et_cPasswordChangePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_changePassword, "field 'tv_changePassword' and method 'changePassword'");
    target.tv_changePassword = Utils.castView(view, R.id.tv_changePassword, "field 'tv_changePassword'", TextView.class);
    tvChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ib_profileFooter = null;
    target.ib_backToolBar = null;
    target.ll_backToolbar = null;
    target.tv_titleToolbar = null;
    target.et_emailChangePwd = null;
    target.et_passwordChangePwd = null;
    target.et_cPasswordChangePwd = null;
    target.tv_changePassword = null;
    target.tv_extrasToolbar = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    ibBackToolbarView.setOnClickListener(null);
    ibBackToolbarView = null;
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;
    tvChangePasswordView.setOnClickListener(null);
    tvChangePasswordView = null;

    this.target = null;
  }
}
