/*
 * Base reply shape that many callbacks extend. Gson fills the keys Result and Message, and
 * subclasses add their own payload keys. result is boxed and may be null.
 */
package com.garlerel.garlerel.apiCallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeUnlikeCallBack {

    @SerializedName("Result")
    @Expose
    private Integer result;
    @SerializedName("Message")
    @Expose
    private String message;

    public Integer getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

}
