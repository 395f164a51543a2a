/*
 * Gson maps the keys Result and Data to a status integer and a list of ChatHistoryDatum. It does
 * not extend LikeUnlikeCallBack, so it has no Message field. Either getter returns null when its
 * key is absent.
 */
package com.garlerel.garlerel.apiCallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garlerel.garlerel.models.ChatHistoryDatum;
import java.util.List;

public class ChatHistoryCallBack {

    @SerializedName("Result")
    @Expose
    private Integer result;
    @SerializedName("Data")
    @Expose
    private List<ChatHistoryDatum> data;

    public Integer getResult() {
        return result;
    }

    public List<ChatHistoryDatum> getData() {
        return data;
    }

}
