/*
 * Binds SignUpActivity's views and click handlers. The constructor looks up each view by id in
 * source, stores it in the target's fields, and attaches debouncing click listeners to the five
 * clickable views, which forward to the target's @OnClick methods. Those five views are kept so
 * unbind() can remove their listeners. unbind() clears the target's fields and its own references
 * and may run only once.
 */
package com.garlerel.garlerel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlerel.garlerel.R;

public class SignUpActivity_ViewBinding<T extends SignUpActivity> implements Unbinder {
    /**
     * Held until unbind(); null means the bindings were cleared, and a second unbind() then
     * throws.
     */
    protected T target;

    /**
     * Kept only so unbind() can detach their click listeners.
     */
    private View ibBackToolbarView;
    private View llBackToolbarView;
    private View btnSignupSignupView;
    private View tvLicenceView;
    private View tvPrivacyView;

    /**
     * Must run on the main thread; source is the view tree searched for every id below.
     */
    @UiThread
    public SignUpActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field when the id is absent or
        // the view has another type, so a layout change shows up at bind time.
        target.et_emailSignup = Utils.findRequiredViewAsType(source, R.id.et_emailSignup, "field 'et_emailSignup'", EditText.class);
        target.et_userNameSignup = Utils.findRequiredViewAsType(source, R.id.et_userNameSignup, "field 'et_userNameSignup'", EditText.class);
        target.et_passwordSignup = Utils.findRequiredViewAsType(source, R.id.et_passwordSignup, "field 'et_passwordSignup'", EditText.class);
        target.et_confirm_passwordSignup = Utils.findRequiredViewAsType(source, R.id.et_confirm_passwordSignup, "field 'et_confirm_passwordSignup'", EditText.class);
        target.et_mobNumber = Utils.findRequiredViewAsType(source, R.id.et_mobNumber, "field 'et_mobNumber'", EditText.class);
        target.et_firstNameSignup = Utils.findRequiredViewAsType(source, R.id.et_firstNameSignup, "field 'et_firstNameSignup'", EditText.class);
        // For views that carry both a field and a click method, one lookup feeds castView and the
        // listener.
        view = Utils.findRequiredView(source, R.id.ib_backToolbar, "field 'ib_backToolBar' and method 'onBackButton'");
        target.ib_backToolBar = Utils.castView(view, R.id.ib_backToolbar, "field 'ib_backToolBar'", ImageButton.class);
        ibBackToolbarView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
        // clicks, so a quick double tap calls the handler once.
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
        target.tv_titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_titleToolbar, "field 'tv_titleToolbar'", TextView.class);
        target.tv_extrasToolbar = Utils.findRequiredViewAsType(source, R.id.tv_extrasToolbar, "field 'tv_extrasToolbar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_signupSignup, "field 'btn_signupSignup' and method 'doRegister'");
        target.btn_signupSignup = Utils.castView(view, R.id.btn_signupSignup, "field 'btn_signupSignup'", Button.class);
        btnSignupSignupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doRegister();
            }
        });
        target.checkboxTermsOne = Utils.findRequiredViewAsType(source, R.id.checkboxTermsOne, "field 'checkboxTermsOne'", CheckBox.class);
        target.checkboxTermsTwo = Utils.findRequiredViewAsType(source, R.id.checkboxTermsTwo, "field 'checkboxTermsTwo'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_licence, "field 'tv_licence' and method 'onClickLicence'");
        target.tv_licence = Utils.castView(view, R.id.tv_licence, "field 'tv_licence'", TextView.class);
        tvLicenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLicence();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tv_privacy' and method 'onClickPrivacy'");
        target.tv_privacy = Utils.castView(view, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
        tvPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPrivacy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the views.
        target.et_emailSignup = null;
        target.et_userNameSignup = null;
        target.et_passwordSignup = null;
        target.et_confirm_passwordSignup = null;
        target.et_mobNumber = null;
        target.et_firstNameSignup = null;
        target.ib_backToolBar = null;
        target.ll_backToolbar = null;
        target.tv_titleToolbar = null;
        target.tv_extrasToolbar = null;
        target.btn_signupSignup = null;
        target.checkboxTermsOne = null;
        target.checkboxTermsTwo = null;
        target.tv_licence = null;
        target.tv_privacy = null;

        // Each anonymous listener holds target, so removing it before nulling the view breaks that
        // link.
        ibBackToolbarView.setOnClickListener(null);
        ibBackToolbarView = null;
        llBackToolbarView.setOnClickListener(null);
        llBackToolbarView = null;
        btnSignupSignupView.setOnClickListener(null);
        btnSignupSignupView = null;
        tvLicenceView.setOnClickListener(null);
        tvLicenceView = null;
        tvPrivacyView.setOnClickListener(null);
        tvPrivacyView = null;


        // Marks the bindings as cleared for the guard above.
        this.target = null;
    }
}
