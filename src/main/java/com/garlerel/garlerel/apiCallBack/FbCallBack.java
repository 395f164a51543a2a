/*
 * Holds a server reply whose JSON keys Result, User and Message Gson maps onto the three fields,
 * with plain getters and setters for callers.
 */
package com.garlerel.garlerel.apiCallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garlerel.garlerel.models.UserForFb;

public class FbCallBack {

    /**
     * Result is a boxed Integer, so it stays null when the key is absent from the reply.
     */
    @SerializedName("Result")
    @Expose
    private Integer result;
    @SerializedName("User")
    @Expose
    private UserForFb user;
    @SerializedName("Message")
    @Expose
    private String message;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public UserForFb getUser() {
        return user;
    }

    public void setUser(UserForFb user) {
        this.user = user;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
