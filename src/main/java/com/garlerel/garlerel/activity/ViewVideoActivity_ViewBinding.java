/*
 * Attaches ViewVideoActivity's required video view from the given root view and detaches it again
 * in unbind.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;
import com.garlerel.garlerel.utilities.ObservableVideoView;

public class ViewVideoActivity_ViewBinding<T extends ViewVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ViewVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", ObservableVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.video_view = null;

    this.target = null;
  }
}
