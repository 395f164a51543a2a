/*
 * Hooks the launcher's login, sign-up and guest buttons to the matching MainActivity methods
 * through debouncing click listeners. unbind removes those listeners again.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

/**
 * No view fields are assigned, since MainActivity declares none; only the three views with
 * listeners are kept.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View btnLoginMainView;

  private View btnSignupMainView;

  private View btnGuestMainView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_loginMain, "method 'onClickLogin'");
    btnLoginMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signupMain, "method 'onClickSignUp'");
    btnSignupMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guestMain, "method 'onClickGuest'");
    btnGuestMainView = view;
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
    // Nothing else is read from target; this null check makes a second unbind throw instead of
    // touching already cleared views.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is detached before its view reference is dropped, because the listeners
    // capture the target.
    btnLoginMainView.setOnClickListener(null);
    btnLoginMainView = null;
    btnSignupMainView.setOnClickListener(null);
    btnSignupMainView = null;
    btnGuestMainView.setOnClickListener(null);
    btnGuestMainView = null;

    this.target = null;
  }
}
