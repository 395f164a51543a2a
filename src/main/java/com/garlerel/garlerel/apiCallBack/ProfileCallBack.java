package com.garlerel.garlerel.apiCallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garlerel.garlerel.models.User;

public class ProfileCallBack {

    @SerializedName("Result")
    @Expose
    private Integer result;
    @SerializedName("User")
    @Expose
    private User user;
    @SerializedName("Message")
    @Expose
    private String message;

    public Integer getResult() {
        return result;
    }

    public User getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }

}
