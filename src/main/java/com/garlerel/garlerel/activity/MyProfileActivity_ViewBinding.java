/*
 * Connects MyProfileActivity's annotated view fields and click methods to the views under a given
 * root, and undoes every link in unbind. Each required lookup fails with a message naming the
 * field when the id is missing or the view has the wrong type. Clicks go through ButterKnife's
 * DebouncingOnClickListener, which drops repeated taps that come in too quickly, before calling
 * the target's method. Views that carry a click method are kept in fields so that unbind can
 * remove their listeners.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlerel.garlerel.R;

/**
 * Keeps the bound activity and each clicked view; unbind uses them to clear the activity's fields
 * and remove the listeners.
 */
public class MyProfileActivity_ViewBinding<T extends MyProfileActivity> implements Unbinder {
  protected T target;

  private View tvSaveView;

  private View etUserNameProfileView;

  private View ibMoreView;

  private View ibEditUserImageProfileView;

  private View rivUserImageProfileView;

  @UiThread
  public MyProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step; ll_friendsCountProfile and ll_videosCountProfile get no
    // listener here, because MyProfileActivity attaches one itself.
    target.ll_friendsCountProfile = Utils.findRequiredViewAsType(source, R.id.ll_friendsCountProfile, "field 'll_friendsCountProfile'", LinearLayout.class);
    target.ll_videosCountProfile = Utils.findRequiredViewAsType(source, R.id.ll_videosCountProfile, "field 'll_videosCountProfile'", LinearLayout.class);
    target.tv_countFriendsProfile = Utils.findRequiredViewAsType(source, R.id.tv_countFriendsProfile, "field 'tv_countFriendsProfile'", TextView.class);
    target.tv_countVideosProfile = Utils.findRequiredViewAsType(source, R.id.tv_countVideosProfile, "field 'tv_countVideosProfile'", TextView.class);
    target.recyclerProfile = Utils.findRequiredViewAsType(source, R.id.recyclerProfile, "field 'recyclerProfile'", RecyclerView.class);
    target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
    target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
    // Views with a click method are found once, cast into the activity's field, and kept in a
    // field here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClickSave'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    // Each tap on Save is passed to onClickSave on the bound activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_userNameProfile, "field 'et_userNameProfile' and method 'onClickUserName'");
    target.et_userNameProfile = Utils.castView(view, R.id.et_userNameProfile, "field 'et_userNameProfile'", EditText.class);
    etUserNameProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_more, "field 'ib_more' and method 'onClickMore'");
    target.ib_more = Utils.castView(view, R.id.ib_more, "field 'ib_more'", ImageButton.class);
    ibMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_editUserImageProfile, "field 'ib_editUserImageProfile' and method 'onClickEdit'");
    target.ib_editUserImageProfile = Utils.castView(view, R.id.ib_editUserImageProfile, "field 'ib_editUserImageProfile'", ImageButton.class);
    ibEditUserImageProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    target.ib_profileFooter = Utils.findRequiredViewAsType(source, R.id.ib_profileFooter, "field 'ib_profileFooter'", ImageButton.class);
    // A tap on the avatar calls showImageInFullView, which opens the viewer only when imagePath is
    // set.
    view = Utils.findRequiredView(source, R.id.riv_userImageProfile, "field 'riv_userImageProfile' and method 'showImageInFullView'");
    target.riv_userImageProfile = Utils.castView(view, R.id.riv_userImageProfile, "field 'riv_userImageProfile'", RoundedImageView.class);
    rivUserImageProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImageInFullView();
      }
    });
    target.ll_backToolbar = Utils.findRequiredViewAsType(source, R.id.ll_backToolbar, "field 'll_backToolbar'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ll_friendsCountProfile = null;
    target.ll_videosCountProfile = null;
    target.tv_countFriendsProfile = null;
    target.tv_countVideosProfile = null;
    target.recyclerProfile = null;
    target.tv_titleToolbar = null;
    target.tv_extrasToolbar = null;
    target.tv_save = null;
    target.et_userNameProfile = null;
    target.ib_more = null;
    target.ib_editUserImageProfile = null;
    target.ib_profileFooter = null;
    target.riv_userImageProfile = null;
    target.ll_backToolbar = null;

    // Removing each listener stops these views from keeping a reference to the activity after
    // unbinding.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    etUserNameProfileView.setOnClickListener(null);
    etUserNameProfileView = null;
    ibMoreView.setOnClickListener(null);
    ibMoreView = null;
    ibEditUserImageProfileView.setOnClickListener(null);
    ibEditUserImageProfileView = null;
    rivUserImageProfileView.setOnClickListener(null);
    rivUserImageProfileView = null;

    // Clearing target is what makes a later call to unbind throw.
    this.target = null;
  }
}
