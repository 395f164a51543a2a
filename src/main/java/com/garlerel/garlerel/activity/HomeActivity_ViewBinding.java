/*
 * Connects HomeActivity's fields to views found by ID inside the given source view. It also
 * attaches click listeners that call the activity's notification and chat-history handlers. Each
 * required lookup throws if the ID is absent or the view has the wrong type, so a layout change
 * can break binding at startup. The three clickable views are kept in private fields so unbind can
 * detach their listeners. unbind clears every field, and it can run only once per binding.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View ibNotificationView;

  private View llChatHistoryToolbarView;

  private View ibChatHistoryToolbarView;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerHome = Utils.findRequiredViewAsType(source, R.id.recyclerHome, "field 'recyclerHome'", RecyclerView.class);
    // A single lookup serves both the field and its listener. The message names both, so an error
    // points to both uses.
    view = Utils.findRequiredView(source, R.id.ib_notification, "field 'ib_notification' and method 'onNotificationClick'");
    target.ib_notification = Utils.castView(view, R.id.ib_notification, "field 'ib_notification'", ImageButton.class);
    ibNotificationView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not start
    // NotificationActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClick();
      }
    });
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    target.footerHome = Utils.findRequiredViewAsType(source, R.id.footerHome, "field 'footerHome'", LinearLayout.class);
    // Bound as a plain View with no cast, because the activity declares the field as View.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.ib_homeFooter = Utils.findRequiredViewAsType(source, R.id.ib_homeFooter, "field 'ib_homeFooter'", ImageButton.class);
    target.srl_refreshHome = Utils.findRequiredViewAsType(source, R.id.srl_refreshHome, "field 'srl_refreshHome'", SwipeRefreshLayout.class);
    target.tv_countNotification = Utils.findRequiredViewAsType(source, R.id.tv_countNotification, "field 'tv_countNotification'", TextView.class);
    target.ll_backToolbar = Utils.findRequiredViewAsType(source, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
    target.ib_backToolbar = Utils.findRequiredViewAsType(source, R.id.ib_backToolbar, "field 'ib_backToolbar'", ImageButton.class);
    // The chat-history row and its button get separate listeners, but both lead to
    // onClickChatHistory.
    view = Utils.findRequiredView(source, R.id.ll_chatHistoryToolbar, "field 'll_chatHistoryToolbar' and method 'onClickChatHistory'");
    target.ll_chatHistoryToolbar = Utils.castView(view, R.id.ll_chatHistoryToolbar, "field 'll_chatHistoryToolbar'", LinearLayout.class);
    llChatHistoryToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChatHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_chatHistoryToolbar, "field 'ib_chatHistoryToolbar' and method 'onChatHistoryButton'");
    target.ib_chatHistoryToolbar = Utils.castView(view, R.id.ib_chatHistoryToolbar, "field 'ib_chatHistoryToolbar'", ImageButton.class);
    ibChatHistoryToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatHistoryButton();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerHome = null;
    target.ib_notification = null;
    target.tv_titleToolbar = null;
    target.tv_extrasToolbar = null;
    target.footerHome = null;
    target.view_line = null;
    target.ib_homeFooter = null;
    target.srl_refreshHome = null;
    target.tv_countNotification = null;
    target.ll_backToolbar = null;
    target.ib_backToolbar = null;
    target.ll_chatHistoryToolbar = null;
    target.ib_chatHistoryToolbar = null;

    // Removing the listeners drops their references to the activity, so it is no longer held by
    // these views.
    ibNotificationView.setOnClickListener(null);
    ibNotificationView = null;
    llChatHistoryToolbarView.setOnClickListener(null);
    llChatHistoryToolbarView = null;
    ibChatHistoryToolbarView.setOnClickListener(null);
    ibChatHistoryToolbarView = null;

    // Clearing target is what makes any later unbind call fail the guard above.
    this.target = null;
  }
}
