/*
 * Adds a Data list of MyVideoDatum to Result and Message. InvitationCallBack reuses this exact
 * shape, and getData returns null when the key is absent.
 */
package com.garlerel.garlerel.apiCallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garlerel.garlerel.models.MyVideoDatum;
import java.util.List;

public class MyVideoCallBack extends LikeUnlikeCallBack {

    @SerializedName("Data")
    @Expose
    private List<MyVideoDatum> data;

    public List<MyVideoDatum> getData() {
        return data;
    }

}
