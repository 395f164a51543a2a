/*
 * Wires LoginActivity's layout to the activity. The constructor finds each view by id and assigns
 * the six field views. It also attaches debouncing click listeners for the toolbar back controls,
 * login, Facebook, forgot password, sign-up and guest. unbind nulls those fields, detaches all
 * seven listeners and drops the target, and it throws if called again.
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

/**
 * The type parameter lets a subclass of LoginActivity reuse the same bindings.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * There is one field per view with a click listener, kept only so unbind can remove that
   * listener.
   */
  private View ibBackToolbarView;

  private View llBackToolbarView;

  private View btnLoginLoginView;

  private View btnFacebookLoginView;

  private View tvForgotPasswordLoginView;

  private View tvSignupLoginView;

  private View tvGuestLoginView;

  /**
   * Runs on the UI thread once the layout exists, since every id is looked up in source and a
   * missing one throws.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_emailLogin = Utils.findRequiredViewAsType(source, R.id.et_emailLogin, "field 'et_emailLogin'", EditText.class);
    target.et_passwordLogin = Utils.findRequiredViewAsType(source, R.id.et_passwordLogin, "field 'et_passwordLogin'", EditText.class);
    // The back image is both a field and a click target, so it is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "field 'ib_backToolBar' and method 'onBackButton'");
    target.ib_backToolBar = Utils.castView(view, R.id.ib_backToolbar, "field 'ib_backToolBar'", ImageButton.class);
    ibBackToolbarView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two
    // requests.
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
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    // The buttons and text links from here on are only click targets; the activity has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.btn_loginLogin, "method 'doLogin'");
    btnLoginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_facebookLogin, "method 'onClickFacebook'");
    btnFacebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgotPasswordLogin, "method 'onClickForgotPassword'");
    tvForgotPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signupLogin, "method 'onClickSignUp'");
    tvSignupLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guestLogin, "method 'onClickGuest'");
    tvGuestLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGuest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_emailLogin = null;
    target.et_passwordLogin = null;
    target.ib_backToolBar = null;
    target.ll_backToolbar = null;
    target.tv_titleToolbar = null;
    target.tv_extrasToolbar = null;

    // The listeners capture the target, so detaching them stops the views from keeping the
    // activity reachable.
    ibBackToolbarView.setOnClickListener(null);
    ibBackToolbarView = null;
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;
    btnLoginLoginView.setOnClickListener(null);
    btnLoginLoginView = null;
    btnFacebookLoginView.setOnClickListener(null);
    btnFacebookLoginView = null;
    tvForgotPasswordLoginView.setOnClickListener(null);
    tvForgotPasswordLoginView = null;
    tvSignupLoginView.setOnClickListener(null);
    tvSignupLoginView = null;
    tvGuestLoginView.setOnClickListener(null);
    tvGuestLoginView = null;

    this.target = null;
  }
}
