/*
 * One entry of a friends list: id, username, image, a video count, and two states held as strings.
 * friendRequest alone can be changed after parsing.
 */
package com.garlerel.garlerel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyFriendsDatum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("total_video")
    @Expose
    private Integer totalVideo;
    /**
     * A String, not an Integer like the flags in Data, so compare it with equals.
     */
    @SerializedName("is_friend")
    @Expose
    private String isFriend;
    /**
     * The only settable field, so a row's request state can change in place without reloading the
     * list. Like isFriend, it is held as a string.
     */
    @SerializedName("friend_request")
    @Expose
    private String friendRequest;

    public Integer getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getImage() {
        return image;
    }

    public Integer getTotalVideo() {
        return totalVideo;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public String getFriendRequest() {
        return friendRequest;
    }

    public void setFriendRequest(String friendRequest) {
        this.friendRequest = friendRequest;
    }

}
