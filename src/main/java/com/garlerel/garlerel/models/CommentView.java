/*
 * One comment as listed in Data's comment key: username, text, a time string and two integer ids.
 * Only Gson fills it, and it has no setters.
 */
package com.garlerel.garlerel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentView {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Raw server string, never parsed here.
     */
    @SerializedName("time")
    @Expose
    private String time;
    /**
     * videoId and appuserId are boxed and null when their keys are missing.
     */
    @SerializedName("video_id")
    @Expose
    private Integer videoId;
    @SerializedName("appuser_id")
    @Expose
    private Integer appuserId;

    public String getUsername() {
        return username;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public Integer getAppuserId() {
        return appuserId;
    }

}
