/*
 * Adds a Data list of FriendRequestDatum to the inherited Result and Message. getData returns
 * null, not an empty list, when the key is absent.
 */
package com.garlerel.garlerel.apiCallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garlerel.garlerel.models.FriendRequestDatum;
import java.util.List;

public class FriendRequestCallBack extends LikeUnlikeCallBack {

    @SerializedName("Data")
    @Expose
    private List<FriendRequestDatum> data;

    public List<FriendRequestDatum> getData() {
        return data;
    }

}
