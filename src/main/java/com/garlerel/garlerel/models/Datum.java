package com.garlerel.garlerel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Feed item with every Data key, plus a nested User object under appuser and an integer
 * is_my_video flag.
 */
public class Datum extends Data {

    @SerializedName("appuser")
    @Expose
    private User appuser;
    @SerializedName("is_my_video")
    @Expose
    private Integer isMyVideo;

    public User getAppuser() {
        return appuser;
    }

    public Integer getIsMyVideo() {
        return isMyVideo;
    }
}
