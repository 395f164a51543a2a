/*
 * Binds the five view fields of a MySearchFriendsAdapter row holder to views found by resource ID
 * in the row layout, and clears them on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which requires the view to be present and of the stated type:
 * RoundedImageView, TextView or RelativeLayout. The string argument names the field for the
 * lookup's error message. unbind nulls every field and then the stored target.
 */
package com.garlerel.garlerel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garlerel.garlerel.R;

public class MySearchFriendsAdapter$RecyclerViewHolder_ViewBinding<T extends MySearchFriendsAdapter.RecyclerViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MySearchFriendsAdapter$RecyclerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.riv_userImageSearchFriends = Utils.findRequiredViewAsType(source, R.id.riv_userImageSearchFriends, "field 'riv_userImageSearchFriends'", RoundedImageView.class);
        target.tv_userNameSearchFriend = Utils.findRequiredViewAsType(source, R.id.tv_userNameSearchFriend, "field 'tv_userNameSearchFriend'", TextView.class);
        target.tv_countVideosFriendSearch = Utils.findRequiredViewAsType(source, R.id.tv_countVideosFriendSearch, "field 'tv_countVideosFriendSearch'", TextView.class);
        target.tv_addFriendSearchFriend = Utils.findRequiredViewAsType(source, R.id.tv_addFriendSearchFriend, "field 'tv_addFriendSearchFriend'", TextView.class);
        target.rl_userInfoSearchFriends = Utils.findRequiredViewAsType(source, R.id.rl_userInfoSearchFriends, "field 'rl_userInfoSearchFriends'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.riv_userImageSearchFriends = null;
        target.tv_userNameSearchFriend = null;
        target.tv_countVideosFriendSearch = null;
        target.tv_addFriendSearchFriend = null;
        target.rl_userInfoSearchFriends = null;

        // Clearing target last makes it the marker for a completed unbind.
        this.target = null;
    }
}
