/*
 * Own-video item with Data's keys plus three more. Here appuser is a plain string, not a User
 * object as in Datum, and it comes with appuser_image and an integer total_contributor.
 */
package com.garlerel.garlerel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyVideoDatum extends Data {

    @SerializedName("appuser")
    @Expose
    private String appuser;
    @SerializedName("appuser_image")
    @Expose
    private String appuserImage;
    @SerializedName("total_contributor")
    @Expose
    private Integer totalContributor;

    public String getAppuser() {
        return appuser;
    }

    public String getAppuserImage() {
        return appuserImage;
    }

    public Integer getTotalContributor() {
        return totalContributor;
    }
}
