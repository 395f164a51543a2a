/*
 * Adds a Data list of MyFriendsDatum to Result and Message. NotMyFriendsCallBack reuses this exact
 * shape, and getData returns null when the key is absent.
 */
package com.garlerel.garlerel.apiCallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garlerel.garlerel.models.MyFriendsDatum;
import java.util.List;

public class MyFriendsCallBack extends LikeUnlikeCallBack {

    @SerializedName("Data")
    @Expose
    private List<MyFriendsDatum> data;

    public List<MyFriendsDatum> getData() {
        return data;
    }

}
