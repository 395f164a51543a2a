/*
 * Looks up each view of one invitation row by id inside the row's root view and stores it in the
 * matching field of the holder, then sets those fields back to null in unbind. The constructor
 * runs on the UI thread and must finish before any holder field is read. unbind can succeed only
 * once, because it clears target at its end and the next call hits the guard. Every view is
 * required: findRequiredViewAsType fails when an id is absent from the layout or the view has
 * another type.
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
 * The type parameter lets the same binding fill the holder class or any subclass of it, since only
 * the fields declared on RecyclerViewHolder are touched.
 */
public class MyInvitationAdapter$RecyclerViewHolder_ViewBinding<T extends MyInvitationAdapter.RecyclerViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it stays non-null from construction until unbind, and unbind
   * uses a null value here to detect a repeated call.
   */
  protected T target;

  @UiThread
  public MyInvitationAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the id is missing or the
    // view cannot be cast to the requested class.
    target.riv_userImageInvitation = Utils.findRequiredViewAsType(source, R.id.riv_userImageInvitation, "field 'riv_userImageInvitation'", RoundedImageView.class);
    target.tv_userNameInvitation = Utils.findRequiredViewAsType(source, R.id.tv_userNameInvitation, "field 'tv_userNameInvitation'", TextView.class);
    target.tv_countContributerInvitation = Utils.findRequiredViewAsType(source, R.id.tv_countContributerInvitation, "field 'tv_countContributerInvitation'", TextView.class);
    target.rl_videoPlayInvitation = Utils.findRequiredViewAsType(source, R.id.rl_videoPlayInvitation, "field 'rl_videoPlayInvitation'", RelativeLayout.class);
    target.riv_videoInvitation = Utils.findRequiredViewAsType(source, R.id.riv_videoInvitation, "field 'riv_videoInvitation'", RoundedImageView.class);
    target.ib_commentInvitation = Utils.findRequiredViewAsType(source, R.id.ib_commentInvitation, "field 'ib_commentInvitation'", ImageButton.class);
    target.tv_commentCountInvitation = Utils.findRequiredViewAsType(source, R.id.tv_commentCountInvitation, "field 'tv_commentCountInvitation'", TextView.class);
    target.ib_likeInvitation = Utils.findRequiredViewAsType(source, R.id.ib_likeInvitation, "field 'ib_likeInvitation'", ImageButton.class);
    target.tv_likeCountInvitation = Utils.findRequiredViewAsType(source, R.id.tv_likeCountInvitation, "field 'tv_likeCountInvitation'", TextView.class);
    target.ib_shareInvitation = Utils.findRequiredViewAsType(source, R.id.ib_shareInvitation, "field 'ib_shareInvitation'", ImageButton.class);
    target.tv_recordInvitation = Utils.findRequiredViewAsType(source, R.id.tv_recordInvitation, "field 'tv_recordInvitation'", TextView.class);
    target.tv_videoTitleInvitation = Utils.findRequiredViewAsType(source, R.id.tv_videoTitleInvitation, "field 'tv_videoTitleInvitation'", TextView.class);
    // The nested comment list is bound like any other view here; its layout manager and adapter
    // are set later, on each bind of the row.
    target.recyclerCommentViewInvitation = Utils.findRequiredViewAsType(source, R.id.recyclerCommentViewInvitation, "field 'recyclerCommentViewInvitation'", RecyclerView.class);
    target.tv_viewDetailInvitation = Utils.findRequiredViewAsType(source, R.id.tv_viewDetailInvitation, "field 'tv_viewDetailInvitation'", TextView.class);
    target.tv_titleInvitation = Utils.findRequiredViewAsType(source, R.id.tv_titleInvitation, "field 'tv_titleInvitation'", TextView.class);
    target.tv_removeInvitaion = Utils.findRequiredViewAsType(source, R.id.tv_removeInvitaion, "field 'tv_removeInvitaion'", TextView.class);
    target.tv_countViewInvitation = Utils.findRequiredViewAsType(source, R.id.tv_countViewInvitation, "field 'tv_countViewInvitation'", TextView.class);
    target.tv_DurationOfViewVideoInvitation = Utils.findRequiredViewAsType(source, R.id.tv_DurationOfViewVideoInvitation, "field 'tv_DurationOfViewVideoInvitation'", TextView.class);
    target.tv_totalDurationInvitation = Utils.findRequiredViewAsType(source, R.id.tv_totalDurationInvitation, "field 'tv_totalDurationInvitation'", TextView.class);
    target.iv_viewVideoInvitation = Utils.findRequiredViewAsType(source, R.id.iv_viewVideoInvitation, "field 'iv_viewVideoInvitation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the row's views; any holder code that
    // reads them after unbind gets null.
    target.riv_userImageInvitation = null;
    target.tv_userNameInvitation = null;
    target.tv_countContributerInvitation = null;
    target.rl_videoPlayInvitation = null;
    target.riv_videoInvitation = null;
    target.ib_commentInvitation = null;
    target.tv_commentCountInvitation = null;
    target.ib_likeInvitation = null;
    target.tv_likeCountInvitation = null;
    target.ib_shareInvitation = null;
    target.tv_recordInvitation = null;
    target.tv_videoTitleInvitation = null;
    target.recyclerCommentViewInvitation = null;
    target.tv_viewDetailInvitation = null;
    target.tv_titleInvitation = null;
    target.tv_removeInvitaion = null;
    target.tv_countViewInvitation = null;
    target.tv_DurationOfViewVideoInvitation = null;
    target.tv_totalDurationInvitation = null;
    target.iv_viewVideoInvitation = null;

    // Clearing target comes after the fields, so the fields are reached through the local copy,
    // and any later unbind fails at the guard.
    this.target = null;
  }
}
