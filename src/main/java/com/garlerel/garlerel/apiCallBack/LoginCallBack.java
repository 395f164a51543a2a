/*
 * Adds a string under the key Code to whatever FbCallBack parses. The string is null when the key
 * is absent.
 */
package com.garlerel.garlerel.apiCallBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginCallBack extends FbCallBack {

    @SerializedName("Code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }

}
