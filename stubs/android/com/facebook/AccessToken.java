// Stand-in for the Facebook SDK's AccessToken: the token of the account that the stand-in LoginManager signed in.
package com.facebook;

public class AccessToken {
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
