/*
 * Looks up the two views of a MyOtherProfileAdapter row holder by resource ID in the row layout,
 * stores them in the holder's fields, and clears them on unbind. Utils.findRequiredViewAsType
 * requires each view to exist with the given type. unbind nulls both fields and then the stored
 * target, so the binding can be cleared only once, and a second unbind throws
 * IllegalStateException.
 */
package com.garlerel.garlerel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlerel.garlerel.R;

public class MyOtherProfileAdapter$RecyclerViewHolder_ViewBinding<T extends MyOtherProfileAdapter.RecyclerViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MyOtherProfileAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.riv_videoOtherProfile = Utils.findRequiredViewAsType(source, R.id.riv_videoOtherProfile, "field 'riv_videoOtherProfile'", RoundedImageView.class);
        target.rl_videoPlayOtherProfile = Utils.findRequiredViewAsType(source, R.id.rl_videoPlayOtherProfile, "field 'rl_videoPlayOtherProfile'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so the repeated call fails here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.riv_videoOtherProfile = null;
        target.rl_videoPlayOtherProfile = null;

        this.target = null;
    }
}
