/*
 * Wires the views of a DetailActivity layout into the activity's fields and routes clicks on three
 * toolbar views to the activity's handler methods, in the form ButterKnife's Unbinder expects. The
 * constructor looks up each view by id under the given source view, casts it and stores it on the
 * target. For the three clickable views it also keeps its own reference, so unbind can later
 * detach their listeners. unbind may run only once: it nulls every bound field, clears those three
 * listeners and then drops the target, so a second call throws.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlerel.garlerel.R;

/**
 * The type parameter lets this binding accept DetailActivity or any subclass of it. target stays
 * non-null from construction until unbind.
 */
public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  protected T target;

  /**
   * Raw references to the three clickable views, held apart from the target's typed fields so
   * unbind can still clear their listeners after those fields are nulled.
   */
  private View ibBackToolbarView;

  private View tvExtrasToolbarView;

  private View llBackToolbarView;

  @UiThread
  public DetailActivity_ViewBinding(final T target, View source) {
    // Every lookup here is required. If an id is missing under source, or the view has another
    // type, ButterKnife throws partway through, and the fields assigned before that point are
    // already set on target.
    this.target = target;

    View view;
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.rl_videoPlayDetail = Utils.findRequiredViewAsType(source, R.id.rl_videoPlayDetail, "field 'rl_videoPlayDetail'", RelativeLayout.class);
    // The description names both the field and the handler, so a lookup error says which binding
    // needed the view. The view is fetched untyped first so the same object can be cast into the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar' and method 'onClickReportVideo'");
    target.tv_extrasToolbar = Utils.castView(view, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    tvExtrasToolbarView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a fast double
    // tap calls onClickReportVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReportVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "field 'ib_backToolBar' and method 'onBackButton'");
    target.ib_backToolBar = Utils.castView(view, R.id.ib_backToolbar, "field 'ib_backToolBar'", ImageButton.class);
    ibBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
    // ib_backToolbar and ll_backToolbar each get their own listener, calling onBackButton and
    // onBackClick respectively, so each handler fires only for taps on its own view.
    view = Utils.findRequiredView(source, R.id.ll_backToolbar, "field 'll_backToolbar' and method 'onBackClick'");
    target.ll_backToolbar = Utils.castView(view, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
    llBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The remaining lookups only fill fields; none of these views is given a listener here.
    target.ib_commentDetail = Utils.findRequiredViewAsType(source, R.id.ib_commentDetail, "field 'ib_commentDetail'", ImageButton.class);
    target.tv_commentCountDetail = Utils.findRequiredViewAsType(source, R.id.tv_commentCountDetail, "field 'tv_commentCountDetail'", TextView.class);
    target.ib_likeDetail = Utils.findRequiredViewAsType(source, R.id.ib_likeDetail, "field 'ib_likeDetail'", ImageButton.class);
    target.tv_likeCountDetail = Utils.findRequiredViewAsType(source, R.id.tv_likeCountDetail, "field 'tv_likeCountDetail'", TextView.class);
    target.ib_shareDetail = Utils.findRequiredViewAsType(source, R.id.ib_shareDetail, "field 'ib_shareDetail'", ImageButton.class);
    target.nsvDetail = Utils.findRequiredViewAsType(source, R.id.nsvDetail, "field 'nsvDetail'", NestedScrollView.class);
    target.riv_videoDetail = Utils.findRequiredViewAsType(source, R.id.riv_videoDetail, "field 'riv_videoDetail'", RoundedImageView.class);
    target.recyclerDetail = Utils.findRequiredViewAsType(source, R.id.recyclerDetail, "field 'recyclerDetail'", RecyclerView.class);
    target.tv_videoTitleDetail = Utils.findRequiredViewAsType(source, R.id.tv_videoTitleDetail, "field 'tv_videoTitleDetail'", TextView.class);
    target.tv_privacyDetail = Utils.findRequiredViewAsType(source, R.id.tv_privacyDetail, "field 'tv_privacyDetail'", TextView.class);
    target.ib_profileFooter = Utils.findRequiredViewAsType(source, R.id.ib_profileFooter, "field 'ib_profileFooter'", ImageButton.class);
    target.ib_homeFooter = Utils.findRequiredViewAsType(source, R.id.ib_homeFooter, "field 'ib_homeFooter'", ImageButton.class);
    target.ib_invitationFooter = Utils.findRequiredViewAsType(source, R.id.ib_invitationFooter, "field 'ib_invitationFooter'", ImageButton.class);
    target.ib_searchFooter = Utils.findRequiredViewAsType(source, R.id.ib_searchFooter, "field 'ib_searchFooter'", ImageButton.class);
    target.tv_titleDetail = Utils.findRequiredViewAsType(source, R.id.tv_titleDetail, "field 'tv_titleDetail'", TextView.class);
    target.tv_countViewDetail = Utils.findRequiredViewAsType(source, R.id.tv_countViewDetail, "field 'tv_countViewDetail'", TextView.class);
    target.tv_DurationOfViewVideoDetail = Utils.findRequiredViewAsType(source, R.id.tv_DurationOfViewVideoDetail, "field 'tv_DurationOfViewVideoDetail'", TextView.class);
    target.tv_totalDurationDetail = Utils.findRequiredViewAsType(source, R.id.tv_totalDurationDetail, "field 'tv_totalDurationDetail'", TextView.class);
    target.iv_viewVideoDetail = Utils.findRequiredViewAsType(source, R.id.iv_viewVideoDetail, "field 'iv_viewVideoDetail'", ImageView.class);
    target.tv_recordDetail = Utils.findRequiredViewAsType(source, R.id.tv_recordDetail, "field 'tv_recordDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the null check and all the clearing below act on the same reference.
    T target = this.target;
    // A second unbind finds target null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_titleToolbar = null;
    target.rl_videoPlayDetail = null;
    target.tv_extrasToolbar = null;
    target.ib_backToolBar = null;
    target.ll_backToolbar = null;
    target.ib_commentDetail = null;
    target.tv_commentCountDetail = null;
    target.ib_likeDetail = null;
    target.tv_likeCountDetail = null;
    target.ib_shareDetail = null;
    target.nsvDetail = null;
    target.riv_videoDetail = null;
    target.recyclerDetail = null;
    target.tv_videoTitleDetail = null;
    target.tv_privacyDetail = null;
    target.ib_profileFooter = null;
    target.ib_homeFooter = null;
    target.ib_invitationFooter = null;
    target.ib_searchFooter = null;
    target.tv_titleDetail = null;
    target.tv_countViewDetail = null;
    target.tv_DurationOfViewVideoDetail = null;
    target.tv_totalDurationDetail = null;
    target.iv_viewVideoDetail = null;
    target.tv_recordDetail = null;

    // Listeners are removed from the stored raw views, because the target's fields were nulled
    // just above. This releases the anonymous listeners, each of which holds target.
    tvExtrasToolbarView.setOnClickListener(null);
    tvExtrasToolbarView = null;
    ibBackToolbarView.setOnClickListener(null);
    ibBackToolbarView = null;
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;

    // Clearing target last is what makes the check at the top reject a later call.
    this.target = null;
  }
}
