/*
 * Fills the five view fields of a MyDetailAdapter.RecyclerViewHolder from its row view, and later
 * clears them. The constructor finds each field's view by id in the source view and casts it to
 * the field's type. unbind nulls the same fields and drops the held target, so each binding can be
 * cleared only once.
 */
package com.garlerel.garlerel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlerel.garlerel.R;

public class MyDetailAdapter$RecyclerViewHolder_ViewBinding<T extends MyDetailAdapter.RecyclerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyDetailAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if an id is missing or has the wrong view type, naming
    // the field in the message. So row_layout_detail must contain all five ids with these types.
    target.riv_userImageDetail = Utils.findRequiredViewAsType(source, R.id.riv_userImageDetail, "field 'riv_userImageDetail'", RoundedImageView.class);
    target.tv_userNameDetail = Utils.findRequiredViewAsType(source, R.id.tv_userNameDetail, "field 'tv_userNameDetail'", TextView.class);
    target.tv_countVideosDetail = Utils.findRequiredViewAsType(source, R.id.tv_countVideosDetail, "field 'tv_countVideosDetail'", TextView.class);
    target.ll_userDetail = Utils.findRequiredViewAsType(source, R.id.ll_userDetail, "field 'll_userDetail'", LinearLayout.class);
    target.tv_contriburedDetail = Utils.findRequiredViewAsType(source, R.id.tv_contriburedDetail, "field 'tv_contriburedDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so a second unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.riv_userImageDetail = null;
    target.tv_userNameDetail = null;
    target.tv_countVideosDetail = null;
    target.ll_userDetail = null;
    target.tv_contriburedDetail = null;

    this.target = null;
  }
}
