/*
 * One chat-history entry: a nested User under appuser, the message text, the raw add_date string
 * and two integer fields, is_last and sender. Only Gson fills it, and there are no setters.
 */
package com.garlerel.garlerel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatHistoryDatum {

    @SerializedName("appuser")
    @Expose
    private User appuser;
    @SerializedName("is_last")
    @Expose
    private Integer isLast;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as the server's string; any date parsing is up to the caller.
     */
    @SerializedName("add_date")
    @Expose
    private String addDate;
    /**
     * Boxed, so unboxing it without a null check throws when the key is absent.
     */
    @SerializedName("sender")
    @Expose
    private Integer sender;

    public User getAppuser() {
        return appuser;
    }

    public Integer getIsLast() {
        return isLast;
    }

    public String getMessage() {
        return message;
    }

    public String getAddDate() {
        return addDate;
    }

    public Integer getSender() {
        return sender;
    }

}
