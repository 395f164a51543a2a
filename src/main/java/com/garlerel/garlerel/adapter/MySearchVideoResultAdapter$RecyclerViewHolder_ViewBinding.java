/*
 * Looks up the seventeen child views of one search-result row by resource ID and stores each into
 * the matching field of a MySearchVideoResultAdapter row holder, then sets those fields back to
 * null on unbind. The constructor runs when the holder calls ButterKnife.bind, which finds this
 * class by its name. unbind can succeed only once, because it ends by clearing target and the next
 * call then fails its guard.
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
 * T is bounded by the row holder type, so the same binding works for that holder and any subclass
 * of it.
 */
public class MySearchVideoResultAdapter$RecyclerViewHolder_ViewBinding<T extends MySearchVideoResultAdapter.RecyclerViewHolder> implements Unbinder {
  /**
   * Keeps the holder so unbind can reach its fields; null here means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * source is the inflated row root, and each lookup searches that view's hierarchy for the ID.
   */
  @UiThread
  public MySearchVideoResultAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the layout has no view with this ID
    // or the view has a different type, and the quoted text names the field in that message. The
    // row layout must therefore contain every one of these IDs.
    target.riv_userImageSearchVideoResult = Utils.findRequiredViewAsType(source, R.id.riv_userImageSearchVideoResult, "field 'riv_userImageSearchVideoResult'", RoundedImageView.class);
    target.tv_userNameSearchVideoResult = Utils.findRequiredViewAsType(source, R.id.tv_userNameSearchVideoResult, "field 'tv_userNameSearchVideoResult'", TextView.class);
    target.rl_videoPlaySearchVideoResult = Utils.findRequiredViewAsType(source, R.id.rl_videoPlaySearchVideoResult, "field 'rl_videoPlaySearchVideoResult'", RelativeLayout.class);
    target.riv_videoSearchVideoResult = Utils.findRequiredViewAsType(source, R.id.riv_videoSearchVideoResult, "field 'riv_videoSearchVideoResult'", RoundedImageView.class);
    // The lookup uses R.id.ib_commentSearchVideoResult; the quoted string is only the field's
    // label in an error message.
    target.ib_commentSearhVideoResult = Utils.findRequiredViewAsType(source, R.id.ib_commentSearchVideoResult, "field 'ib_commentSearhVideoResult'", ImageButton.class);
    target.tv_commentCountSearchVideoResult = Utils.findRequiredViewAsType(source, R.id.tv_commentCountSearchVideoResult, "field 'tv_commentCountSearchVideoResult'", TextView.class);
    target.ib_likeSearchVideoResult = Utils.findRequiredViewAsType(source, R.id.ib_likeSearchVideoResult, "field 'ib_likeSearchVideoResult'", ImageButton.class);
    target.tv_likeCountSearhVideoResult = Utils.findRequiredViewAsType(source, R.id.tv_likeCountSearchVideoResult, "field 'tv_likeCountSearhVideoResult'", TextView.class);
    target.ib_shareSearchVideoResult = Utils.findRequiredViewAsType(source, R.id.ib_shareSearchVideoResult, "field 'ib_shareSearchVideoResult'", ImageButton.class);
    target.tv_videoTitleSearchVideoResult = Utils.findRequiredViewAsType(source, R.id.tv_videoTitleSearchVideoResult, "field 'tv_videoTitleSearchVideoResult'", TextView.class);
    // Only the nested list view is bound here; the adapter gives it a layout manager and an
    // adapter on every bind.
    target.recyclerCommentViewSearchVideoResult = Utils.findRequiredViewAsType(source, R.id.recyclerCommentViewSearchVideoResult, "field 'recyclerCommentViewSearchVideoResult'", RecyclerView.class);
    target.tv_viewDetailSearchVideoResult = Utils.findRequiredViewAsType(source, R.id.tv_viewDetailSearchVideoResult, "field 'tv_viewDetailSearchVideoResult'", TextView.class);
    target.tv_titleSearchVideoResult = Utils.findRequiredViewAsType(source, R.id.tv_titleSearchVideoResult, "field 'tv_titleSearchVideoResult'", TextView.class);
    target.tv_countViewSearchVideoResult = Utils.findRequiredViewAsType(source, R.id.tv_countViewSearchVideoResult, "field 'tv_countViewSearchVideoResult'", TextView.class);
    target.tv_DurationOfViewVideoSearchVideoResult = Utils.findRequiredViewAsType(source, R.id.tv_DurationOfViewVideoSearchVideoResult, "field 'tv_DurationOfViewVideoSearchVideoResult'", TextView.class);
    target.tv_totalDurationSearchVideoResult = Utils.findRequiredViewAsType(source, R.id.tv_totalDurationSearchVideoResult, "field 'tv_totalDurationSearchVideoResult'", TextView.class);
    target.iv_viewVideoSearchVideoResult = Utils.findRequiredViewAsType(source, R.id.iv_viewVideoSearchVideoResult, "field 'iv_viewVideoSearchVideoResult'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the holder no longer holds references to the row's views.
    target.riv_userImageSearchVideoResult = null;
    target.tv_userNameSearchVideoResult = null;
    target.rl_videoPlaySearchVideoResult = null;
    target.riv_videoSearchVideoResult = null;
    target.ib_commentSearhVideoResult = null;
    target.tv_commentCountSearchVideoResult = null;
    target.ib_likeSearchVideoResult = null;
    target.tv_likeCountSearhVideoResult = null;
    target.ib_shareSearchVideoResult = null;
    target.tv_videoTitleSearchVideoResult = null;
    target.recyclerCommentViewSearchVideoResult = null;
    target.tv_viewDetailSearchVideoResult = null;
    target.tv_titleSearchVideoResult = null;
    target.tv_countViewSearchVideoResult = null;
    target.tv_DurationOfViewVideoSearchVideoResult = null;
    target.tv_totalDurationSearchVideoResult = null;
    target.iv_viewVideoSearchVideoResult = null;

    // Clearing target is what turns any later unbind call into the exception above.
    this.target = null;
  }
}
