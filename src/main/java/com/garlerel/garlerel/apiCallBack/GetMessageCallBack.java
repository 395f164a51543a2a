/*
 * Adds a Data list of MsgDatum to the inherited Result and Message. getData returns null, not an
 * empty list, when the key is absent.
 */
package com.garlerel.garlerel.apiCallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garlerel.garlerel.models.MsgDatum;
import java.util.List;

public class GetMessageCallBack extends LikeUnlikeCallBack {

    @SerializedName("Data")
    @Expose
    private List<MsgDatum> data;

    public List<MsgDatum> getData() {
        return data;
    }

}
