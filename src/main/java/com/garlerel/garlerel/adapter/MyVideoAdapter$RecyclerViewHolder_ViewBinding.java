/*
 * Connects each view field of a MyVideoAdapter row holder to the child view with the same id
 * inside the row, and clears those fields again on unbind. The constructor fills all eighteen
 * fields from the source view and keeps the holder in target. unbind then sets the same eighteen
 * fields and target to null, so a binding can be cleared only once.
 */
package com.garlerel.garlerel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlerel.garlerel.R;

/**
 * T may be RecyclerViewHolder or any subclass of it; its fields are written directly, so they must
 * stay non-private.
 */
public class MyVideoAdapter$RecyclerViewHolder_ViewBinding<T extends MyVideoAdapter.RecyclerViewHolder> implements Unbinder {
    /**
     * Holds the holder from construction until unbind sets it to null; null means the binding is
     * already cleared.
     */
    protected T target;

    /**
     * Runs on the UI thread; source is the inflated row root, and every id below is searched for
     * inside it.
     */
    @UiThread
    public MyVideoAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup finds the view by id under source and checks it against the given class. The
        // quoted field name goes into the error raised when the id is missing or the view has
        // another type, so a layout that drops or retypes one of these ids fails here, when the
        // holder is built.
        target.riv_userImageMyVideo = Utils.findRequiredViewAsType(source, R.id.riv_userImageMyVideo, "field 'riv_userImageMyVideo'", RoundedImageView.class);
        target.tv_userNameMyVideo = Utils.findRequiredViewAsType(source, R.id.tv_userNameMyVideo, "field 'tv_userNameMyVideo'", TextView.class);
        target.rl_videoPlayMyVideo = Utils.findRequiredViewAsType(source, R.id.rl_videoPlayMyVideo, "field 'rl_videoPlayMyVideo'", RelativeLayout.class);
        target.riv_videoMyVideo = Utils.findRequiredViewAsType(source, R.id.riv_videoMyVideo, "field 'riv_videoMyVideo'", RoundedImageView.class);
        target.ib_commentMyVideo = Utils.findRequiredViewAsType(source, R.id.ib_commentMyVideo, "field 'ib_commentMyVideo'", ImageButton.class);
        target.tv_commentCountMyVideo = Utils.findRequiredViewAsType(source, R.id.tv_commentCountMyVideo, "field 'tv_commentCountMyVideo'", TextView.class);
        target.ib_likeMyVideo = Utils.findRequiredViewAsType(source, R.id.ib_likeMyVideo, "field 'ib_likeMyVideo'", ImageButton.class);
        target.tv_likeCountMyVideo = Utils.findRequiredViewAsType(source, R.id.tv_likeCountMyVideo, "field 'tv_likeCountMyVideo'", TextView.class);
        target.ib_shareMyVideo = Utils.findRequiredViewAsType(source, R.id.ib_shareMyVideo, "field 'ib_shareMyVideo'", ImageButton.class);
        target.btn_editMyVideo = Utils.findRequiredViewAsType(source, R.id.btn_editMyVideo, "field 'btn_editMyVideo'", Button.class);
        target.tv_videoTitleMyVideo = Utils.findRequiredViewAsType(source, R.id.tv_videoTitleMyVideo, "field 'tv_videoTitleMyVideo'", TextView.class);
        target.recyclerCommentViewMyVideo = Utils.findRequiredViewAsType(source, R.id.recyclerCommentViewMyVideo, "field 'recyclerCommentViewMyVideo'", RecyclerView.class);
        target.tv_viewDetailMyVideo = Utils.findRequiredViewAsType(source, R.id.tv_viewDetailMyVideo, "field 'tv_viewDetailMyVideo'", TextView.class);
        target.tv_titleMyVideo = Utils.findRequiredViewAsType(source, R.id.tv_titleMyVideo, "field 'tv_titleMyVideo'", TextView.class);
        target.tv_countViewMyVideo = Utils.findRequiredViewAsType(source, R.id.tv_countViewMyVideo, "field 'tv_countViewMyVideo'", TextView.class);
        target.tv_DurationOfViewVideoMyVideo = Utils.findRequiredViewAsType(source, R.id.tv_DurationOfViewVideoMyVideo, "field 'tv_DurationOfViewVideoMyVideo'", TextView.class);
        target.tv_totalDurationMyVideo = Utils.findRequiredViewAsType(source, R.id.tv_totalDurationMyVideo, "field 'tv_totalDurationMyVideo'", TextView.class);
        target.iv_viewVideoMyVideo = Utils.findRequiredViewAsType(source, R.id.iv_viewVideoMyVideo, "field 'iv_viewVideoMyVideo'", ImageView.class);
    }

    /**
     * Any subclass that overrides unbind must call this version, as CallSuper requires, or the
     * fields stay bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling each field drops the holder's references to the row views.
        target.riv_userImageMyVideo = null;
        target.tv_userNameMyVideo = null;
        target.rl_videoPlayMyVideo = null;
        target.riv_videoMyVideo = null;
        target.ib_commentMyVideo = null;
        target.tv_commentCountMyVideo = null;
        target.ib_likeMyVideo = null;
        target.tv_likeCountMyVideo = null;
        target.ib_shareMyVideo = null;
        target.btn_editMyVideo = null;
        target.tv_videoTitleMyVideo = null;
        target.recyclerCommentViewMyVideo = null;
        target.tv_viewDetailMyVideo = null;
        target.tv_titleMyVideo = null;
        target.tv_countViewMyVideo = null;
        target.tv_DurationOfViewVideoMyVideo = null;
        target.tv_totalDurationMyVideo = null;
        target.iv_viewVideoMyVideo = null;
        // Cleared last, after the fields, so any later unbind hits the exception above.
        this.target = null;
    }
}
