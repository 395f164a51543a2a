/*
 * Binds the three view fields of a MySearchVideoAdapter row holder to views found by resource ID
 * in the row layout, and nulls them on unbind. The three fields are a RelativeLayout, a
 * RoundedImageView and a LinearLayout. Utils.findRequiredViewAsType requires each view to exist
 * with the stated type. Because unbind also nulls the stored target, a second call throws
 * IllegalStateException.
 */
package com.garlerel.garlerel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlerel.garlerel.R;

public class MySearchVideoAdapter$RecyclerViewHolder_ViewBinding<T extends MySearchVideoAdapter.RecyclerViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MySearchVideoAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.rl_videoPlaySearchVideo = Utils.findRequiredViewAsType(source, R.id.rl_videoPlaySearchVideo, "field 'rl_videoPlaySearchVideo'", RelativeLayout.class);
        target.riv_videoSearchVideo = Utils.findRequiredViewAsType(source, R.id.riv_videoSearchVideo, "field 'riv_videoSearchVideo'", RoundedImageView.class);
        target.ll_videoPlaySearchVideo = Utils.findRequiredViewAsType(source, R.id.ll_videoPlaySearchVideo, "field 'll_videoPlaySearchVideo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.rl_videoPlaySearchVideo = null;
        target.riv_videoSearchVideo = null;
        target.ll_videoPlaySearchVideo = null;

        // Nulling target last is what lets the check above detect a repeated unbind.
        this.target = null;
    }
}
