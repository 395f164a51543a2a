/*
 * Adds one User, read from the key User, to the inherited Result and Message. The User is null
 * when the key is missing.
 */
package com.garlerel.garlerel.apiCallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garlerel.garlerel.models.User;

public class ProfileCallBack extends LikeUnlikeCallBack {

    @SerializedName("User")
    @Expose
    private User user;

    public User getUser() {
        return user;
    }

}
