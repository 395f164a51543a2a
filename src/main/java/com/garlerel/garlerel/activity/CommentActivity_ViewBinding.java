/*
 * Binds CommentActivity's views and click handlers, in the form ButterKnife.bind expects. The
 * constructor finds each view by ID in the given source view, stores it in the matching activity
 * field, and for the three clickable views attaches a DebouncingOnClickListener that calls the
 * activity's handler. Those three views are also kept here so unbind can detach their listeners.
 * unbind then nulls every field it set and forgets the target, so a second call throws.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View llBackToolbarView;

  private View ibBackToolbarView;

  private View ibSendMsgCommentView;

  @UiThread
  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These lookups throw when the ID is absent from the layout or the view has the wrong type;
    // the quoted text names the field in that error.
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recyclerComment, "field 'recyclerComment'", RecyclerView.class);
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    // Clickable views are fetched untyped first, so the same View both receives the listener and
    // is cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_backToolbar, "field 'll_backToolbar' and method 'onBackClick'");
    target.ll_backToolbar = Utils.castView(view, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
    llBackToolbarView = view;
    // The debouncing listener ignores repeat taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "field 'ib_backToolBar' and method 'onBackButton'");
    target.ib_backToolBar = Utils.castView(view, R.id.ib_backToolbar, "field 'ib_backToolBar'", ImageButton.class);
    ibBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButton();
      }
    });
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    target.et_writeCommentComement = Utils.findRequiredViewAsType(source, R.id.et_writeCommentComement, "field 'et_writeCommentComement'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_sendMsgComment, "field 'ib_sendMsgComment' and method 'onClickSend'");
    target.ib_sendMsgComment = Utils.castView(view, R.id.ib_sendMsgComment, "field 'ib_sendMsgComment'", ImageButton.class);
    ibSendMsgCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerComment = null;
    target.tv_titleToolbar = null;
    target.ll_backToolbar = null;
    target.ib_backToolBar = null;
    target.tv_extrasToolbar = null;
    target.et_writeCommentComement = null;
    target.ib_sendMsgComment = null;

    // Listeners are removed so the views no longer hold a reference to the activity through them.
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;
    ibBackToolbarView.setOnClickListener(null);
    ibBackToolbarView = null;
    ibSendMsgCommentView.setOnClickListener(null);
    ibSendMsgCommentView = null;

    this.target = null;
  }
}
