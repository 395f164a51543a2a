/*
 * Wires the search fragment's RecyclerView: the constructor finds it in the source view and stores
 * it on the target, and unbind clears it. Call unbind once, after the view is gone.
 */
package com.garlerel.garlerel.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

public class SearchFriendsFragment_ViewBinding<T extends SearchFriendsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchFriendsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no view with this id, or if that view is not a
    // RecyclerView.
    target.recyclerSearchFriendsFragment = Utils.findRequiredViewAsType(source, R.id.recyclerSearchFriendsFragment, "field 'recyclerSearchFriendsFragment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerSearchFriendsFragment = null;

    // Nulling the reference is what the check above relies on.
    this.target = null;
  }
}
