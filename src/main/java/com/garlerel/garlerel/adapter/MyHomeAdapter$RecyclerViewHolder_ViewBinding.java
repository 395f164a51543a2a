/*
 * Connects each view field of a MyHomeAdapter row holder to its view inside an inflated row, and
 * later releases those references. The constructor looks up every view by resource id under the
 * given source view and casts it to the field's type. unbind clears the same fields and then the
 * stored target. Construction has to come before unbind, and unbind works once per instance: a
 * second call finds the target already null and throws.
 */
package com.garlerel.garlerel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlerel.garlerel.R;

/**
 * T is bounded by the holder type so the constructor can assign the holder's package-visible
 * fields directly.
 */
public class MyHomeAdapter$RecyclerViewHolder_ViewBinding<T extends MyHomeAdapter.RecyclerViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. It is set to null by unbind and then serves as the marker
   * that the bindings are cleared.
   */
  protected T target;

  /**
   * Utils.findRequiredViewAsType fails with an error naming the quoted field when the id is absent
   * from the row or the view has the wrong type, so a layout change surfaces here at bind time.
   */
  @UiThread
  public MyHomeAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_videoPlayHome = Utils.findRequiredViewAsType(source, R.id.rl_videoPlayHome, "field 'rl_videoPlayHome'", RelativeLayout.class);
    target.riv_userImageHome = Utils.findRequiredViewAsType(source, R.id.riv_userImageHome, "field 'riv_userImageHome'", RoundedImageView.class);
    target.tv_userNameHome = Utils.findRequiredViewAsType(source, R.id.tv_userNameHome, "field 'tv_userNameHome'", TextView.class);
    target.ib_commentHome = Utils.findRequiredViewAsType(source, R.id.ib_commentHome, "field 'ib_commentHome'", ImageButton.class);
    target.ib_likeHome = Utils.findRequiredViewAsType(source, R.id.ib_likeHome, "field 'ib_likeHome'", ImageButton.class);
    target.tv_commentCountHome = Utils.findRequiredViewAsType(source, R.id.tv_commentCountHome, "field 'tv_commentCountHome'", TextView.class);
    target.tv_likeCountHome = Utils.findRequiredViewAsType(source, R.id.tv_likeCountHome, "field 'tv_likeCountHome'", TextView.class);
    target.ib_shareHome = Utils.findRequiredViewAsType(source, R.id.ib_shareHome, "field 'ib_shareHome'", ImageButton.class);
    target.tv_viewDetailHome = Utils.findRequiredViewAsType(source, R.id.tv_viewDetailHome, "field 'tv_viewDetailHome'", TextView.class);
    target.recyclerCommentViewHome = Utils.findRequiredViewAsType(source, R.id.recyclerCommentViewHome, "field 'recyclerCommentViewHome'", RecyclerView.class);
    target.riv_videoHome = Utils.findRequiredViewAsType(source, R.id.riv_videoHome, "field 'riv_videoHome'", RoundedImageView.class);
    target.tv_videoTitleHome = Utils.findRequiredViewAsType(source, R.id.tv_videoTitleHome, "field 'tv_videoTitleHome'", TextView.class);
    target.iv_playHome = Utils.findRequiredViewAsType(source, R.id.iv_playHome, "field 'iv_playHome'", ImageView.class);
    target.tv_titleHome = Utils.findRequiredViewAsType(source, R.id.tv_titleHome, "field 'tv_titleHome'", TextView.class);
    target.tv_countViewHome = Utils.findRequiredViewAsType(source, R.id.tv_countViewHome, "field 'tv_countViewHome'", TextView.class);
    target.tv_DurationOfViewVideoHome = Utils.findRequiredViewAsType(source, R.id.tv_DurationOfViewVideoHome, "field 'tv_DurationOfViewVideoHome'", TextView.class);
    target.tv_totalDurationHome = Utils.findRequiredViewAsType(source, R.id.tv_totalDurationHome, "field 'tv_totalDurationHome'", TextView.class);
    target.iv_viewVideohome = Utils.findRequiredViewAsType(source, R.id.iv_viewVideohome, "field 'iv_viewVideohome'", ImageView.class);
    target.tv_recordDetail = Utils.findRequiredViewAsType(source, R.id.tv_recordDetail, "field 'tv_recordDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind lands here because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_videoPlayHome = null;
    target.riv_userImageHome = null;
    target.tv_userNameHome = null;
    target.ib_commentHome = null;
    target.ib_likeHome = null;
    target.tv_commentCountHome = null;
    target.tv_likeCountHome = null;
    target.ib_shareHome = null;
    target.tv_viewDetailHome = null;
    target.recyclerCommentViewHome = null;
    target.riv_videoHome = null;
    target.tv_videoTitleHome = null;
    target.iv_playHome = null;
    target.tv_titleHome = null;
    target.tv_countViewHome = null;
    target.tv_DurationOfViewVideoHome = null;
    target.tv_totalDurationHome = null;
    target.iv_viewVideohome = null;
    target.tv_recordDetail = null;

    // Nulled only after every field is cleared, so the check above catches a second call.
    this.target = null;
  }
}
