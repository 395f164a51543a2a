/*
 * Adds a list of Notification items, read from the key Notification rather than Data, to the
 * shared Result and Message. The list is null when that key is missing.
 */
package com.garlerel.garlerel.apiCallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garlerel.garlerel.models.Notification;
import java.util.List;

public class NotificationCallBack extends LikeUnlikeCallBack {

    @SerializedName("Notification")
    @Expose
    private List<Notification> notification;

    public List<Notification> getNotification() {
        return notification;
    }

}
