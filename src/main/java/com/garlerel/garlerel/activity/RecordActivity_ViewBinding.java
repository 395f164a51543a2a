/*
 * Connects a RecordActivity instance to the views of its layout through ButterKnife. The
 * constructor finds each required view by id and assigns it to the activity field of that name;
 * five views are also wired to activity handlers through debounced click listeners. Those five
 * views are kept in private fields as well, and unbind uses them to detach the listeners after it
 * nulls the activity fields. Build the binding on the UI thread after the layout is set; unbind
 * works once and throws on a second call.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlerel.garlerel.R;

public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  protected T target;

  private View llBackToolbarView;

  private View llRecordAddVideoRecordView;

  private View rivVideoThumbnailView;

  /**
   * ib_backToolbar is both stored on the activity and kept here, while btnSubmitRecordView below
   * is kept only here, as the submit button has no activity field.
   */
  private View ibBackToolbarView;

  private View btnSubmitRecordView;

  /**
   * Views are bound in statement order, so a missing or mistyped id throws at its own statement
   * and no view after it gets bound.
   */
  @UiThread
  public RecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    // ll_backToolbar calls onBackClick, and ib_backToolbar further down calls onBackButton; the
    // two back controls run separate handlers.
    view = Utils.findRequiredView(source, R.id.ll_backToolbar, "field 'll_backToolbar' and method 'onBackClick'");
    target.ll_backToolbar = Utils.castView(view, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
    llBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.et_descriptionRecord = Utils.findRequiredViewAsType(source, R.id.et_descriptionRecord, "field 'et_descriptionRecord'", EditText.class);
    target.tv_frindsListRecord = Utils.findRequiredViewAsType(source, R.id.tv_frindsListRecord, "field 'tv_frindsListRecord'", TextView.class);
    target.ib_openMultiChoiceRecord = Utils.findRequiredViewAsType(source, R.id.ib_openMultiChoiceRecord, "field 'ib_openMultiChoiceRecord'", ImageButton.class);
    target.ib_recordFooter = Utils.findRequiredViewAsType(source, R.id.ib_recordFooter, "field 'ib_recordFooter'", ImageButton.class);
    // The add-video area calls onClickAdd, while the thumbnail below calls onClickThumb.
    view = Utils.findRequiredView(source, R.id.ll_recordAddVideoRecord, "field 'll_recordAddVideoRecord' and method 'onClickAdd'");
    target.ll_recordAddVideoRecord = Utils.castView(view, R.id.ll_recordAddVideoRecord, "field 'll_recordAddVideoRecord'", LinearLayout.class);
    llRecordAddVideoRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_videoThumbnail, "field 'riv_videoThumbnail' and method 'onClickThumb'");
    target.riv_videoThumbnail = Utils.castView(view, R.id.riv_videoThumbnail, "field 'riv_videoThumbnail'", RoundedImageView.class);
    rivVideoThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThumb();
      }
    });
    target.ib_invitationFooter = Utils.findRequiredViewAsType(source, R.id.ib_invitationFooter, "field 'ib_invitationFooter'", ImageButton.class);
    target.spinner_typeRecord = Utils.findRequiredViewAsType(source, R.id.spinner_typeRecord, "field 'spinner_typeRecord'", Spinner.class);
    target.spinner_limit = Utils.findRequiredViewAsType(source, R.id.spinner_limit, "field 'spinner_limit'", Spinner.class);
    target.et_titleRecord = Utils.findRequiredViewAsType(source, R.id.et_titleRecord, "field 'et_titleRecord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "field 'ib_backToolbar' and method 'onBackButton'");
    target.ib_backToolbar = Utils.castView(view, R.id.ib_backToolbar, "field 'ib_backToolbar'", ImageButton.class);
    ibBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
    target.ib_profileFooter = Utils.findRequiredViewAsType(source, R.id.ib_profileFooter, "field 'ib_profileFooter'", ImageButton.class);
    target.ib_homeFooter = Utils.findRequiredViewAsType(source, R.id.ib_homeFooter, "field 'ib_homeFooter'", ImageButton.class);
    target.ib_searchFooter = Utils.findRequiredViewAsType(source, R.id.ib_searchFooter, "field 'ib_searchFooter'", ImageButton.class);
    // Found untyped and never cast, because only the click is needed; a view of any class with
    // this id satisfies the lookup.
    view = Utils.findRequiredView(source, R.id.btn_submitRecord, "method 'onSubmit'");
    btnSubmitRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  /**
   * Nulls the activity's view fields, then removes every listener, since each anonymous listener
   * holds target and would keep the activity reachable from the view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null only at the end of a completed unbind, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_titleToolbar = null;
    target.tv_extrasToolbar = null;
    target.ll_backToolbar = null;
    target.et_descriptionRecord = null;
    target.tv_frindsListRecord = null;
    target.ib_openMultiChoiceRecord = null;
    target.ib_recordFooter = null;
    target.ll_recordAddVideoRecord = null;
    target.riv_videoThumbnail = null;
    target.ib_invitationFooter = null;
    target.spinner_typeRecord = null;
    target.spinner_limit = null;
    target.et_titleRecord = null;
    target.ib_backToolbar = null;
    target.ib_profileFooter = null;
    target.ib_homeFooter = null;
    target.ib_searchFooter = null;

    // Each field is nulled right after its listener is removed, so this object holds no views once
    // unbind returns.
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;
    llRecordAddVideoRecordView.setOnClickListener(null);
    llRecordAddVideoRecordView = null;
    rivVideoThumbnailView.setOnClickListener(null);
    rivVideoThumbnailView = null;
    ibBackToolbarView.setOnClickListener(null);
    ibBackToolbarView = null;
    btnSubmitRecordView.setOnClickListener(null);
    btnSubmitRecordView = null;

    this.target = null;
  }
}
