/*
 * Looks up the views of SearchResultActivity's layout into the activity's fields with
 * ButterKnife's required-view lookups, which fail when a view is missing or has another type, and
 * routes clicks on the close image to onClickClose. The constructor does all of this once. unbind
 * nulls the activity's fields, detaches the single click listener and clears target, so a second
 * unbind call throws.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * Raw reference to the close image, kept only so unbind can remove its click listener after the
   * activity's field is nulled.
   */
  private View ivCloseSearchResultView;

  @UiThread
  public SearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabsSearchResult = Utils.findRequiredViewAsType(source, R.id.tabsSearchResult, "field 'tabsSearchResult'", TabLayout.class);
    target.viewPagerSearchResult = Utils.findRequiredViewAsType(source, R.id.viewPagerSearchResult, "field 'viewPagerSearchResult'", ViewPager.class);
    target.ll_searchTextViewResult = Utils.findRequiredViewAsType(source, R.id.ll_searchTextViewResult, "field 'll_searchTextViewResult'", LinearLayout.class);
    target.et_searchVideoViewResult = Utils.findRequiredViewAsType(source, R.id.et_searchVideoViewResult, "field 'et_searchVideoViewResult'", EditText.class);
    // The close image is the only clickable view, so it alone is looked up and cast in two steps
    // to keep this reference.
    view = Utils.findRequiredView(source, R.id.iv_closeSearchResult, "field 'iv_closeSearchResult' and method 'onClickClose'");
    target.iv_closeSearchResult = Utils.castView(view, R.id.iv_closeSearchResult, "field 'iv_closeSearchResult'", ImageView.class);
    ivCloseSearchResultView = view;
    // The debouncing listener passes only the first of several rapid clicks to onClickClose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    target.ll_tabLayoutResult = Utils.findRequiredViewAsType(source, R.id.ll_tabLayoutResult, "field 'll_tabLayoutResult'", LinearLayout.class);
    target.ll_viewPagerResult = Utils.findRequiredViewAsType(source, R.id.ll_viewPagerResult, "field 'll_viewPagerResult'", LinearLayout.class);
    target.ib_profileFooter = Utils.findRequiredViewAsType(source, R.id.ib_profileFooter, "field 'ib_profileFooter'", ImageButton.class);
    target.ib_homeFooter = Utils.findRequiredViewAsType(source, R.id.ib_homeFooter, "field 'ib_homeFooter'", ImageButton.class);
    target.ib_invitationFooter = Utils.findRequiredViewAsType(source, R.id.ib_invitationFooter, "field 'ib_invitationFooter'", ImageButton.class);
    target.ib_searchFooter = Utils.findRequiredViewAsType(source, R.id.ib_searchFooter, "field 'ib_searchFooter'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it again throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabsSearchResult = null;
    target.viewPagerSearchResult = null;
    target.ll_searchTextViewResult = null;
    target.et_searchVideoViewResult = null;
    target.iv_closeSearchResult = null;
    target.ll_tabLayoutResult = null;
    target.ll_viewPagerResult = null;
    target.ib_profileFooter = null;
    target.ib_homeFooter = null;
    target.ib_invitationFooter = null;
    target.ib_searchFooter = null;

    // The listener is removed through the saved reference, since target.iv_closeSearchResult was
    // nulled above.
    ivCloseSearchResultView.setOnClickListener(null);
    ivCloseSearchResultView = null;

    this.target = null;
  }
}
