/*
 * One message in a conversation reply: its id, integer sender and receiver, message text, raw
 * add_date string and a nested User under appuser. Only Gson fills it.
 */
package com.garlerel.garlerel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MsgDatum {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * sender and receiver are boxed Integers, so compare them with equals, not ==, and check them
     * for null before unboxing.
     */
    @SerializedName("sender")
    @Expose
    private Integer sender;
    @SerializedName("receiver")
    @Expose
    private Integer receiver;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Raw server string, never parsed here.
     */
    @SerializedName("add_date")
    @Expose
    private String addDate;
    @SerializedName("appuser")
    @Expose
    private User appuser;

    public Integer getId() {
        return id;
    }

    public Integer getSender() {
        return sender;
    }

    public Integer getReceiver() {
        return receiver;
    }

    public String getMessage() {
        return message;
    }

    public String getAddDate() {
        return addDate;
    }

    public User getAppuser() {
        return appuser;
    }

}
