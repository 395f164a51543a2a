/*
 * Binds ChatHistoryActivity's views by id and casts each one to the type of its field. Only the
 * two back controls get click listeners, and both lead to onBackPressed. unbind clears every field
 * and both listeners, then drops the target. A second call to unbind throws.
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

/**
 * Keeps the target and the two clickable views so that unbind can reverse the binding.
 */
public class ChatHistoryActivity_ViewBinding<T extends ChatHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners it attached.
   */
  private View llBackToolbarView;

  private View ibBackToolbarView;

  @UiThread
  public ChatHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id. The message names both the field and
    // its click method.
    view = Utils.findRequiredView(source, R.id.ll_backToolbar, "field 'll_backToolbar' and method 'onClickBackLL'");
    target.ll_backToolbar = Utils.castView(view, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
    llBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackLL();
      }
    });
    // The image button calls onClickBack, which calls onClickBackLL, so both back controls lead to
    // onBackPressed.
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "field 'ib_backToolbar' and method 'onClickBack'");
    target.ib_backToolbar = Utils.castView(view, R.id.ib_backToolbar, "field 'ib_backToolbar'", ImageButton.class);
    ibBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    target.rv_chatHistory = Utils.findRequiredViewAsType(source, R.id.rv_chatHistory, "field 'rv_chatHistory'", RecyclerView.class);
    // The footer buttons are bound as fields only; this binder attaches no listener to them.
    target.ib_homeFooter = Utils.findRequiredViewAsType(source, R.id.ib_homeFooter, "field 'ib_homeFooter'", ImageButton.class);
    target.ib_searchFooter = Utils.findRequiredViewAsType(source, R.id.ib_searchFooter, "field 'ib_searchFooter'", ImageButton.class);
    target.ib_invitationFooter = Utils.findRequiredViewAsType(source, R.id.ib_invitationFooter, "field 'ib_invitationFooter'", ImageButton.class);
    target.ib_profileFooter = Utils.findRequiredViewAsType(source, R.id.ib_profileFooter, "field 'ib_profileFooter'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_backToolbar = null;
    target.ib_backToolbar = null;
    target.tv_titleToolbar = null;
    target.tv_extrasToolbar = null;
    target.rv_chatHistory = null;
    target.ib_homeFooter = null;
    target.ib_searchFooter = null;
    target.ib_invitationFooter = null;
    target.ib_profileFooter = null;

    // Only the two back views had listeners, so only those two are detached.
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;
    ibBackToolbarView.setOnClickListener(null);
    ibBackToolbarView = null;

    this.target = null;
  }
}
