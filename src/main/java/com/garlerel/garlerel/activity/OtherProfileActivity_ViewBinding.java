/*
 * Connects an OtherProfileActivity instance to the views of its inflated layout through
 * ButterKnife. The constructor looks up each required view by id and stores it in the activity
 * field of that name; six of those views also get a click listener that calls an activity method.
 * Each view with a listener is also kept in a private field so that unbind can detach it later.
 * Build the binding on the UI thread once the layout exists, and call unbind at most once, because
 * a second call throws.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlerel.garlerel.R;

/**
 * T lets a subclass of OtherProfileActivity reuse this binding, since every field and method
 * reached through target is declared on OtherProfileActivity.
 */
public class OtherProfileActivity_ViewBinding<T extends OtherProfileActivity> implements Unbinder {
  /**
   * Set from construction until the end of unbind; unbind treats null here as the sign that the
   * bindings were already cleared.
   */
  protected T target;

  private View rivUserImageOtherProfileView;

  private View tvExtrasToolbarView;

  private View tvExtrasToolbarBlockView;

  private View llBackToolbarView;

  private View ibChatView;

  /**
   * Kept only so unbind can detach its listener: the back image button is bound for its click
   * alone and is written to no activity field.
   */
  private View ibBackToolbarView;

  /**
   * Each findRequired call throws, with a message naming the quoted field or method, when source
   * lacks that id or the view has another type. A layout change that drops or retypes one of these
   * ids therefore stops the whole screen from binding.
   */
  @UiThread
  public OtherProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ll_friendsCountOtherProfile = Utils.findRequiredViewAsType(source, R.id.ll_friendsCountOtherProfile, "field 'll_friendsCountOtherProfile'", LinearLayout.class);
    target.ll_videosCountOtherProfile = Utils.findRequiredViewAsType(source, R.id.ll_videosCountOtherProfile, "field 'll_videosCountOtherProfile'", LinearLayout.class);
    target.ll_userNameOtherProfile = Utils.findRequiredViewAsType(source, R.id.ll_userNameOtherProfile, "field 'll_userNameOtherProfile'", LinearLayout.class);
    // Views that take a listener are found untyped and then cast, so one View can be stored on the
    // activity, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.riv_userImageOtherProfile, "field 'riv_userImageOtherProfile' and method 'showImageInFullView'");
    target.riv_userImageOtherProfile = Utils.castView(view, R.id.riv_userImageOtherProfile, "field 'riv_userImageOtherProfile'", RoundedImageView.class);
    rivUserImageOtherProfileView = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself on the next main-thread
    // pass, so a fast double tap calls showImageInFullView once. The anonymous class captures
    // target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImageInFullView();
      }
    });
    target.recyclerOtherProfile = Utils.findRequiredViewAsType(source, R.id.recyclerOtherProfile, "field 'recyclerOtherProfile'", RecyclerView.class);
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar' and method 'onClickReportUser'");
    target.tv_extrasToolbar = Utils.castView(view, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    tvExtrasToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReportUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extrasToolbarBlock, "field 'tv_extrasToolbarBlock' and method 'onClickBlockUser'");
    target.tv_extrasToolbarBlock = Utils.castView(view, R.id.tv_extrasToolbarBlock, "field 'tv_extrasToolbarBlock'", TextView.class);
    tvExtrasToolbarBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlockUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_backToolbar, "field 'll_backToolbar' and method 'onBackClick'");
    target.ll_backToolbar = Utils.castView(view, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
    llBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The field name and the id differ (tv_userNameOtherOtherProfile versus
    // tv_userNameOtherProfile); renaming either one must keep this pairing.
    target.tv_userNameOtherOtherProfile = Utils.findRequiredViewAsType(source, R.id.tv_userNameOtherProfile, "field 'tv_userNameOtherOtherProfile'", TextView.class);
    target.ib_more = Utils.findRequiredViewAsType(source, R.id.ib_more, "field 'ib_more'", ImageButton.class);
    target.tv_countFriendsOtherProfile = Utils.findRequiredViewAsType(source, R.id.tv_countFriendsOtherProfile, "field 'tv_countFriendsOtherProfile'", TextView.class);
    target.tv_countVideosOtherProfile = Utils.findRequiredViewAsType(source, R.id.tv_countVideosOtherProfile, "field 'tv_countVideosOtherProfile'", TextView.class);
    target.ib_editUserImageOtherProfile = Utils.findRequiredViewAsType(source, R.id.ib_editUserImageOtherProfile, "field 'ib_editUserImageOtherProfile'", ImageButton.class);
    target.ib_homeFooter = Utils.findRequiredViewAsType(source, R.id.ib_homeFooter, "field 'ib_homeFooter'", ImageButton.class);
    target.ib_searchFooter = Utils.findRequiredViewAsType(source, R.id.ib_searchFooter, "field 'ib_searchFooter'", ImageButton.class);
    target.ib_profileFooter = Utils.findRequiredViewAsType(source, R.id.ib_profileFooter, "field 'ib_profileFooter'", ImageButton.class);
    target.tv_addFriendOtherProfile = Utils.findRequiredViewAsType(source, R.id.tv_addFriendOtherProfile, "field 'tv_addFriendOtherProfile'", TextView.class);
    target.ib_invitationFooter = Utils.findRequiredViewAsType(source, R.id.ib_invitationFooter, "field 'ib_invitationFooter'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ib_Chat, "field 'ib_Chat' and method 'gotoChat'");
    target.ib_Chat = Utils.castView(view, R.id.ib_Chat, "field 'ib_Chat'", ImageButton.class);
    ibChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoChat();
      }
    });
    // This view goes to no activity field and calls onBackButton, while ll_backToolbar calls
    // onBackClick, so the two back controls run different handlers.
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "method 'onBackButton'");
    ibBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
  }

  /**
   * Reverses the constructor: the activity's view fields are nulled, then each listener is
   * detached, since each listener holds target and would keep the activity reachable from the view
   * tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the last step of a completed unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_friendsCountOtherProfile = null;
    target.ll_videosCountOtherProfile = null;
    target.ll_userNameOtherProfile = null;
    target.riv_userImageOtherProfile = null;
    target.recyclerOtherProfile = null;
    target.tv_titleToolbar = null;
    target.tv_extrasToolbar = null;
    target.tv_extrasToolbarBlock = null;
    target.ll_backToolbar = null;
    target.tv_userNameOtherOtherProfile = null;
    target.ib_more = null;
    target.tv_countFriendsOtherProfile = null;
    target.tv_countVideosOtherProfile = null;
    target.ib_editUserImageOtherProfile = null;
    target.ib_homeFooter = null;
    target.ib_searchFooter = null;
    target.ib_profileFooter = null;
    target.tv_addFriendOtherProfile = null;
    target.ib_invitationFooter = null;
    target.ib_Chat = null;

    // Each listener is cleared before its field is dropped, because once the field is null this
    // object can no longer reach that view.
    rivUserImageOtherProfileView.setOnClickListener(null);
    rivUserImageOtherProfileView = null;
    tvExtrasToolbarView.setOnClickListener(null);
    tvExtrasToolbarView = null;
    tvExtrasToolbarBlockView.setOnClickListener(null);
    tvExtrasToolbarBlockView = null;
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;
    ibChatView.setOnClickListener(null);
    ibChatView = null;
    ibBackToolbarView.setOnClickListener(null);
    ibBackToolbarView = null;

    // Cleared last, so if a step above throws, the binding is not marked as cleared.
    this.target = null;
  }
}
