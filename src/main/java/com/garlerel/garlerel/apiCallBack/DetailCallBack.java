/*
 * Adds one Data object under the key Data to the inherited Result and Message. The object is null
 * when the key is missing.
 */
package com.garlerel.garlerel.apiCallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garlerel.garlerel.models.Data;

public class DetailCallBack extends LikeUnlikeCallBack {

    @SerializedName("Data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

}
