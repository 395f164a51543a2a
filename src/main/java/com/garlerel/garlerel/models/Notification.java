package com.garlerel.garlerel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification: id, message, a raw updated_at string, an is_read flag, a type string and the
 * ids of a sender and a video. Only isRead can be changed after parsing.
 */
public class Notification {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * setIsRead updates only this object, for example to mark a row as read locally; nothing here
     * sends that change anywhere.
     */
    @SerializedName("is_read")
    @Expose
    private Integer isRead;
    /**
     * Kept as a string, so compare it with equals.
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * senderId and videoId are boxed and null when their keys are absent, so check them before
     * unboxing.
     */
    @SerializedName("sender_id")
    @Expose
    private Integer senderId;
    @SerializedName("video_id")
    @Expose
    private Integer videoId;

    public Integer getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public String getType() {
        return type;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public Integer getVideoId() {
        return videoId;
    }

}
