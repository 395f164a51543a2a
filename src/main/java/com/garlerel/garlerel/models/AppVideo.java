/*
 * Holds a duration and a video string parsed from app_video entries. Because it is Serializable,
 * it can be put in an Intent or Bundle. Both values are null when their keys are missing.
 */
package com.garlerel.garlerel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AppVideo implements Serializable {

    @SerializedName("duration")
    @Expose
    private Double duration;
    @SerializedName("video")
    @Expose
    private String video;

    public Double getDuration() {
        return duration;
    }

    public String getVideo() {
        return video;
    }

}
