package com.garlerel.garlerel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyVideoDatum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("appuser_id")
    @Expose
    private Integer appuserId;
    @SerializedName("appuser")
    @Expose
    private String appuser;
    @SerializedName("appuser_image")
    @Expose
    private String appuserImage;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("total_like")
    @Expose
    private Integer totalLike;
    @SerializedName("total_comment")
    @Expose
    private Integer totalComment;
    @SerializedName("total_view")
    @Expose
    private Integer totalView;
    @SerializedName("total_contributor")
    @Expose
    private Integer totalContributor;
    @SerializedName("change_date")
    @Expose
    private String changeDate;
    @SerializedName("is_like")
    @Expose
    private Integer isLike;
    @SerializedName("app_video")
    @Expose
    private List<AppVideo> appVideo;
    @SerializedName("comment")
    @Expose
    private List<CommentView> comment;

    public Integer getId() {
        return id;
    }

    public Integer getAppuserId() {
        return appuserId;
    }

    public String getAppuser() {
        return appuser;
    }

    public String getAppuserImage() {
        return appuserImage;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public Integer getTotalLike() {
        return totalLike;
    }

    public void setTotalLike(Integer totalLike) {
        this.totalLike = totalLike;
    }

    public Integer getTotalComment() {
        return totalComment;
    }

    public Integer getTotalView() {
        return totalView;
    }

    public Integer getTotalContributor() {
        return totalContributor;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    public List<AppVideo> getAppVideo() {
        return appVideo;
    }

    public List<CommentView> getComment() {
        return comment;
    }

}
