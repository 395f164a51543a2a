/*
 * Binds ChatActivity's views by id, casts each one to its field type and stores it on the target.
 * It attaches click listeners that forward to the activity's three click methods. unbind undoes
 * all of this: it clears the fields, detaches the listeners and drops the target. A second call to
 * unbind throws.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

/**
 * Holds the target and the three clickable views, so unbind can detach exactly the listeners it
 * attached.
 */
public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can remove their listeners.
   */
  private View llBackToolbarView;

  private View ibBackToolbarView;

  private View btnSendMessageView;

  @UiThread
  public ChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The message names the field
    // and the method so the failing binding can be identified.
    view = Utils.findRequiredView(source, R.id.ll_backToolbar, "field 'll_backToolbar' and method 'onClickBackLL'");
    target.ll_backToolbar = Utils.castView(view, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
    llBackToolbarView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackLL();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "field 'ib_backToolbar' and method 'onClickBackButton'");
    target.ib_backToolbar = Utils.castView(view, R.id.ib_backToolbar, "field 'ib_backToolbar'", ImageButton.class);
    ibBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackButton();
      }
    });
    // These views have no click handler, so they are looked up and cast in one call.
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.rv_chatting = Utils.findRequiredViewAsType(source, R.id.rv_chatting, "field 'rv_chatting'", RecyclerView.class);
    target.et_typeMessage = Utils.findRequiredViewAsType(source, R.id.et_typeMessage, "field 'et_typeMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sendMessage, "field 'btn_sendMessage' and method 'onClickSendBtn'");
    target.btn_sendMessage = Utils.castView(view, R.id.btn_sendMessage, "field 'btn_sendMessage'", Button.class);
    btnSendMessageView = view;
    // Each tap on the send button reaches onClickSendBtn, which decides whether to send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_backToolbar = null;
    target.ib_backToolbar = null;
    target.tv_extrasToolbar = null;
    target.tv_titleToolbar = null;
    target.rv_chatting = null;
    target.et_typeMessage = null;
    target.btn_sendMessage = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;
    ibBackToolbarView.setOnClickListener(null);
    ibBackToolbarView = null;
    btnSendMessageView.setOnClickListener(null);
    btnSendMessageView = null;

    this.target = null;
  }
}
