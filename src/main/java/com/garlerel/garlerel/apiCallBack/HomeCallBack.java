/*
 * Adds two fields to the shared Result and Message: a boxed integer under Notification and a Data
 * list of Datum items. Both are null when their key is missing, so unboxing notification without a
 * check can throw.
 */
package com.garlerel.garlerel.apiCallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garlerel.garlerel.models.Datum;
import java.util.List;

public class HomeCallBack extends LikeUnlikeCallBack {

    @SerializedName("Notification")
    @Expose
    private Integer notification;
    @SerializedName("Data")
    @Expose
    private List<Datum> data;

    public Integer getNotification() {
        return notification;
    }

    public List<Datum> getData() {
        return data;
    }

}
