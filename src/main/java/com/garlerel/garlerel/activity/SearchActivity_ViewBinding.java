/*
 * Looks up the views of SearchActivity's layout, stores them in the activity's fields, and routes
 * clicks on three of them to the activity's handlers, using ButterKnife's required-view lookups,
 * which fail when a view is absent or has another type. The constructor does all lookups and
 * listener wiring once. unbind undoes this: it nulls the activity's fields, detaches the three
 * click listeners and clears target, so it can run only once per binding. The three private View
 * fields exist only so unbind can still reach the clickable views after the activity's fields are
 * cleared.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Raw reference to the ll_searchText view, kept only so unbind can remove its click listener.
   */
  private View llSearchTextView;

  private View etSearchVideoView;

  private View rlVideoThumbSearchVideoView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split here, unlike the plain fields below, so the same View can be
    // stored both as the typed activity field and as the listener holder.
    view = Utils.findRequiredView(source, R.id.ll_searchText, "field 'll_searchText' and method 'onLLClick'");
    target.ll_searchText = Utils.castView(view, R.id.ll_searchText, "field 'll_searchText'", LinearLayout.class);
    llSearchTextView = view;
    // DebouncingOnClickListener calls doClick only for the first of several clicks arriving in
    // quick succession, so onLLClick is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLLClick();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and type check
    // in one call and keeps no separate reference.
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.toolbarSearchVideo = Utils.findRequiredViewAsType(source, R.id.toolbarSearchVideo, "field 'toolbarSearchVideo'", RelativeLayout.class);
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    target.ll_backToolbar = Utils.findRequiredViewAsType(source, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
    // Same split lookup as ll_searchText: the EditText is both a typed field and the owner of the
    // onClickEdit listener.
    view = Utils.findRequiredView(source, R.id.et_searchVideo, "field 'et_searchVideo' and method 'onClickEdit'");
    target.et_searchVideo = Utils.castView(view, R.id.et_searchVideo, "field 'et_searchVideo'", EditText.class);
    etSearchVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    // The thumbnail container is the third and last clickable view; its handler is onClickRLPlay.
    view = Utils.findRequiredView(source, R.id.rl_videoThumbSearchVideo, "field 'rl_videoThumbSearchVideo' and method 'onClickRLPlay'");
    target.rl_videoThumbSearchVideo = Utils.castView(view, R.id.rl_videoThumbSearchVideo, "field 'rl_videoThumbSearchVideo'", RelativeLayout.class);
    rlVideoThumbSearchVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRLPlay();
      }
    });
    target.iv_videoImageSearchVideo = Utils.findRequiredViewAsType(source, R.id.iv_videoImageSearchVideo, "field 'iv_videoImageSearchVideo'", ImageView.class);
    target.nsv_searchVideo = Utils.findRequiredViewAsType(source, R.id.nsv_searchVideo, "field 'nsv_searchVideo'", NestedScrollView.class);
    target.ib_searchFooter = Utils.findRequiredViewAsType(source, R.id.ib_searchFooter, "field 'ib_searchFooter'", ImageButton.class);
    target.recyclerSearchVideo = Utils.findRequiredViewAsType(source, R.id.recyclerSearchVideo, "field 'recyclerSearchVideo'", RecyclerView.class);
    target.ll_randomVideo = Utils.findRequiredViewAsType(source, R.id.ll_randomVideo, "field 'll_randomVideo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind after a previous call throws here, because the first call ends by setting
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_searchText = null;
    target.tv_titleToolbar = null;
    target.toolbarSearchVideo = null;
    target.tv_extrasToolbar = null;
    target.ll_backToolbar = null;
    target.et_searchVideo = null;
    target.rl_videoThumbSearchVideo = null;
    target.iv_videoImageSearchVideo = null;
    target.nsv_searchVideo = null;
    target.ib_searchFooter = null;
    target.recyclerSearchVideo = null;
    target.ll_randomVideo = null;

    // Listeners are removed through the saved references, because the matching activity fields
    // were nulled just above.
    llSearchTextView.setOnClickListener(null);
    llSearchTextView = null;
    etSearchVideoView.setOnClickListener(null);
    etSearchVideoView = null;
    rlVideoThumbSearchVideoView.setOnClickListener(null);
    rlVideoThumbSearchVideoView = null;

    // Clearing target last marks this binding as used up for the check at the top.
    this.target = null;
  }
}
