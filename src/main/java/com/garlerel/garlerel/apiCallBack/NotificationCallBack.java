package com.garlerel.garlerel.apiCallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garlerel.garlerel.models.Notification;
import java.util.List;

public class NotificationCallBack {

    @SerializedName("Result")
    @Expose
    private Integer result;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Notification")
    @Expose
    private List<Notification> notification;

    public Integer getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<Notification> getNotification() {
        return notification;
    }

}
