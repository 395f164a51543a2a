/*
 * Wires the verification screen's code field: the constructor finds the EditText in the source
 * view and stores it on the target, and unbind clears it. Construct first, then unbind once.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

public class VerificationActivity_ViewBinding<T extends VerificationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VerificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no view with this id, or if that view is not an
    // EditText.
    target.et_varificationCode = Utils.findRequiredViewAsType(source, R.id.et_varificationCode, "field 'et_varificationCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_varificationCode = null;

    // Nulling the reference is what the check above uses to detect a repeated unbind.
    this.target = null;
  }
}
