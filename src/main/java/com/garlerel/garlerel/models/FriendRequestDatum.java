package com.garlerel.garlerel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a friend-request list: id, name, image and an integer total_video. It has name
 * where MyFriendsDatum has username, so the two classes are not interchangeable in one list. There
 * are no setters.
 */
public class FriendRequestDatum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("total_video")
    @Expose
    private Integer totalVideo;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Integer getTotalVideo() {
        return totalVideo;
    }

}
