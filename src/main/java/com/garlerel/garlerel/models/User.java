/*
 * User profile as several replies parse it: identity and contact strings, an image, session and
 * device tokens, friend state, counts and a nested Video list. Every field is read-only and may be
 * null. It appears nested in ChatHistoryDatum, MsgDatum, Datum and Data, and as ProfileCallBack's
 * user, so each reply may fill only some of these keys.
 */
package com.garlerel.garlerel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class User {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Only the parsed value; keeping or clearing it is left to callers.
     */
    @SerializedName("session_token")
    @Expose
    private String sessionToken;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    /**
     * A String, as in MyFriendsDatum, so compare it with equals.
     */
    @SerializedName("is_friend")
    @Expose
    private String isFriend;
    @SerializedName("total_friends")
    @Expose
    private Integer totalFriends;
    /**
     * total_videos and total_video are separate keys. A reply may fill only one of them, so read
     * the one its endpoint sends.
     */
    @SerializedName("total_videos")
    @Expose
    private Integer totalVideos;
    @SerializedName("total_video")
    @Expose
    private Integer totalVideo;
    /**
     * isOriginal and checkAppend are held as strings; compare them with equals.
     */
    @SerializedName("is_original")
    @Expose
    private String isOriginal;
    @SerializedName("check_append")
    @Expose
    private String checkAppend;
    /**
     * Nested Video items, each with its own app_video list. The list is null when the key is
     * absent.
     */
    @SerializedName("video")
    @Expose
    private List<Video> video;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImage() {
        return image;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public Integer getTotalFriends() {
        return totalFriends;
    }

    public Integer getTotalVideos() {
        return totalVideos;
    }

    public Integer getTotalVideo() {
        return totalVideo;
    }

    public String getIsOriginal() {
        return isOriginal;
    }

    public String getCheckAppend() {
        return checkAppend;
    }

    public List<Video> getVideo() {
        return video;
    }

}
