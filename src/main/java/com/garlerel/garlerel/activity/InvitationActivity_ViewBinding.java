/*
 * Connects InvitationActivity's six view fields to views found by ID in the given source view. It
 * also attaches debouncing click listeners to the two back controls. Those two views are kept in
 * private fields so unbind can detach their listeners. unbind clears every field and throws if the
 * bindings were already cleared.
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

import com.garlerel.garlerel.R;

public class InvitationActivity_ViewBinding<T extends InvitationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View ibBackToolbarView;

  private View llBackToolbarView;

  @UiThread
  public InvitationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    // The message spells the field as ib_backToolBar to match the activity's field name, even
    // though the ID is ib_backToolbar.
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "field 'ib_backToolBar' and method 'onBackButton'");
    target.ib_backToolBar = Utils.castView(view, R.id.ib_backToolbar, "field 'ib_backToolBar'", ImageButton.class);
    ibBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
    // Both back controls are clickable: the row calls onBackClick and the button calls
    // onBackButton, which delegates to it.
    view = Utils.findRequiredView(source, R.id.ll_backToolbar, "field 'll_backToolbar' and method 'onBackClick'");
    target.ll_backToolbar = Utils.castView(view, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
    llBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.ib_invitationFooter = Utils.findRequiredViewAsType(source, R.id.ib_invitationFooter, "field 'ib_invitationFooter'", ImageButton.class);
    target.recyclerInvitation = Utils.findRequiredViewAsType(source, R.id.recyclerInvitation, "field 'recyclerInvitation'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_titleToolbar = null;
    target.tv_extrasToolbar = null;
    target.ib_backToolBar = null;
    target.ll_backToolbar = null;
    target.ib_invitationFooter = null;
    target.recyclerInvitation = null;

    // Detaching the listeners drops their references to the activity before the target reference
    // is cleared.
    ibBackToolbarView.setOnClickListener(null);
    ibBackToolbarView = null;
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;

    this.target = null;
  }
}
