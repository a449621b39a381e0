// Stand-in for the Facebook SDK (stubs/, see README): the current token is set by a successful
// login and cleared by LoginManager.logOut.
package com.facebook;

import java.util.Date;

public final class AccessToken {

    private static volatile AccessToken currentAccessToken;

    private final String token;
    private final Date expires;

    public AccessToken(String token, Date expires) {
        this.token = token;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public Date getExpires() {
        return expires;
    }
}
