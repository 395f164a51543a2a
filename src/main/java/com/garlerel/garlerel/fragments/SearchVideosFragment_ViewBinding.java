/*
 * Connects the six view fields of a SearchVideosFragment to views found by ID in a given root
 * view, and clears them again. The constructor finds each ID in the source view and casts it to
 * the field's type. unbind sets every field back to null and drops the target, so a second unbind
 * call throws.
 */
package com.garlerel.garlerel.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

public class SearchVideosFragment_ViewBinding<T extends SearchVideosFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public SearchVideosFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails when the ID is absent from the source layout or has another view
    // type, and the quoted text names the field in that failure.
    target.recyclerVideoFragment = Utils.findRequiredViewAsType(source, R.id.recyclerVideoFragment, "field 'recyclerVideoFragment'", RecyclerView.class);
    target.ll_randomVideoFragment = Utils.findRequiredViewAsType(source, R.id.ll_randomVideoFragment, "field 'll_randomVideoFragment'", LinearLayout.class);
    target.recyclerSearchVideoFragment = Utils.findRequiredViewAsType(source, R.id.recyclerSearchVideoFragment, "field 'recyclerSearchVideoFragment'", RecyclerView.class);
    target.rl_videoThumbSearchVideoFragment = Utils.findRequiredViewAsType(source, R.id.rl_videoThumbSearchVideoFragment, "field 'rl_videoThumbSearchVideoFragment'", RelativeLayout.class);
    target.iv_videoImageSearchVideoFragment = Utils.findRequiredViewAsType(source, R.id.iv_videoImageSearchVideoFragment, "field 'iv_videoImageSearchVideoFragment'", ImageView.class);
    target.nsv_searchVideoFragment = Utils.findRequiredViewAsType(source, R.id.nsv_searchVideoFragment, "field 'nsv_searchVideoFragment'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields leaves the fragment holding no references to the views after unbinding.
    target.recyclerVideoFragment = null;
    target.ll_randomVideoFragment = null;
    target.recyclerSearchVideoFragment = null;
    target.rl_videoThumbSearchVideoFragment = null;
    target.iv_videoImageSearchVideoFragment = null;
    target.nsv_searchVideoFragment = null;

    this.target = null;
  }
}
