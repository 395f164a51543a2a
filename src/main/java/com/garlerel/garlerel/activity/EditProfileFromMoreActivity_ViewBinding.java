/*
 * Connects an inflated edit-profile layout to EditProfileFromMoreActivity. The constructor looks
 * up each view by id and stores it in the activity's fields, then hooks the back row to
 * onBackClick and the update text to saveProfile. unbind undoes the same set: it nulls the fields,
 * detaches both listeners and drops the target. It may run only once, because a second call
 * throws.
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

public class EditProfileFromMoreActivity_ViewBinding<T extends EditProfileFromMoreActivity> implements Unbinder {
  protected T target;

  private View llBackToolbarView;

  private View tvUpdateView;

  @UiThread
  public EditProfileFromMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Holds each view that gets a click handler while it is wired. Each of those views is also
    // kept in its own field, so unbind can detach its listener.
    View view;
    // A missing id or a wrong view type throws at bind time, and the quoted text names the field
    // in the error.
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.ib_backToolBar = Utils.findRequiredViewAsType(source, R.id.ib_backToolbar, "field 'ib_backToolBar'", ImageButton.class);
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
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    // tvUpdate is only a click target that calls saveProfile; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tvUpdate, "method 'saveProfile'");
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_extrasToolbar = null;
    target.tv_titleToolbar = null;
    target.ib_backToolBar = null;
    target.ll_backToolbar = null;
    target.ib_profileFooter = null;
    target.etName = null;
    target.etUsername = null;
    target.tvEmail = null;
    target.etMobile = null;

    // The anonymous listeners capture the final target, so they are cleared before the view
    // references are dropped.
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;

    this.target = null;
  }
}
