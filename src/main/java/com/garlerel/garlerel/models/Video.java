package com.garlerel.garlerel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One video as listed under a User's video key: id, image, title, a video string and its own
 * app_video clip list. Only Gson fills it, and there are no setters.
 */
public class Video {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("video")
    @Expose
    private String video;
    /**
     * Same AppVideo type as Data's appVideo. It is null rather than empty when the key is missing,
     * so callers that iterate it need a null check.
     */
    @SerializedName("app_video")
    @Expose
    private List<AppVideo> appVideo;

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public List<AppVideo> getAppVideo() {
        return appVideo;
    }

}
