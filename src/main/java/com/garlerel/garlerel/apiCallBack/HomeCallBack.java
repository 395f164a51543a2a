package com.garlerel.garlerel.apiCallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garlerel.garlerel.models.Datum;
import java.util.List;

public class HomeCallBack {

    @SerializedName("Result")
    @Expose
    private Integer result;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Notification")
    @Expose
    private Integer notification;
    @SerializedName("Data")
    @Expose
    private List<Datum> data;

    public Integer getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public Integer getNotification() {
        return notification;
    }

    public List<Datum> getData() {
        return data;
    }

}
