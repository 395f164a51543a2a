/*
 * Connects EditVideoActivity's annotated fields and click methods to views in the layout passed in
 * as source. The constructor looks up each view by id, casts it to the field's type, and installs
 * click listeners that call onBackButton, onBackClick, onSaveChange or onDelete. unbind reverses
 * all of this by clearing the fields and listeners, and it can run only once per binding.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

/**
 * T is bounded by EditVideoActivity, so the same binding also serves its subclasses.
 */
public class EditVideoActivity_ViewBinding<T extends EditVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Views that get click listeners are kept here so that unbind can detach them.
   */
  private View ibBackToolbarView;

  private View llBackToolbarView;

  private View btnSaveEditView;

  private View btnDeleteEditView;

  @UiThread
  public EditVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws an exception naming the field if the id is missing or the view has another
    // type.
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    // One lookup serves both the field and its click method.
    view = Utils.findRequiredView(source, R.id.ib_backToolbar, "field 'ib_backToolBar' and method 'onBackButton'");
    target.ib_backToolBar = Utils.castView(view, R.id.ib_backToolbar, "field 'ib_backToolBar'", ImageButton.class);
    ibBackToolbarView = view;
    // Debouncing drops rapid repeat clicks, so a double tap starts the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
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
    target.ib_profileFooter = Utils.findRequiredViewAsType(source, R.id.ib_profileFooter, "field 'ib_profileFooter'", ImageButton.class);
    target.spinner_typeEdit = Utils.findRequiredViewAsType(source, R.id.spinner_typeEdit, "field 'spinner_typeEdit'", Spinner.class);
    target.et_titleEdit = Utils.findRequiredViewAsType(source, R.id.et_titleEdit, "field 'et_titleEdit'", EditText.class);
    target.et_descriptionEdit = Utils.findRequiredViewAsType(source, R.id.et_descriptionEdit, "field 'et_descriptionEdit'", EditText.class);
    target.tv_frindsListEdit = Utils.findRequiredViewAsType(source, R.id.tv_frindsListEdit, "field 'tv_frindsListEdit'", TextView.class);
    target.rl_friendsListEdit = Utils.findRequiredViewAsType(source, R.id.rl_friendsListEdit, "field 'rl_friendsListEdit'", RelativeLayout.class);
    // The save and delete buttons have no field; only their views are kept, so their listeners can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.btn_saveEdit, "method 'onSaveChange'");
    btnSaveEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deleteEdit, "method 'onDelete'");
    btnDeleteEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_titleToolbar = null;
    target.tv_extrasToolbar = null;
    target.ib_backToolBar = null;
    target.ll_backToolbar = null;
    target.ib_profileFooter = null;
    target.spinner_typeEdit = null;
    target.et_titleEdit = null;
    target.et_descriptionEdit = null;
    target.tv_frindsListEdit = null;
    target.rl_friendsListEdit = null;

    // Removing the listeners stops them from holding a reference to the activity after unbinding.
    ibBackToolbarView.setOnClickListener(null);
    ibBackToolbarView = null;
    llBackToolbarView.setOnClickListener(null);
    llBackToolbarView = null;
    btnSaveEditView.setOnClickListener(null);
    btnSaveEditView = null;
    btnDeleteEditView.setOnClickListener(null);
    btnDeleteEditView = null;
    this.target = null;
  }
}
