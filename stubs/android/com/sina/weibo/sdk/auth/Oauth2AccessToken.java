// Stand-in for com.sina.weibo.sdk.auth.Oauth2AccessToken of the Weibo SDK: the access token a
// sign-in returns, read from the result's "access_token" and "expires_in" (seconds) values.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

    private final String token;
    private final long expiresTime;

    public Oauth2AccessToken(String token, String expiresIn) {
        this.token = token;
        expiresTime = TextUtils.isEmpty(expiresIn) || "0".equals(expiresIn)
                ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        return new Oauth2AccessToken(values.getString("access_token"), values.getString("expires_in"));
    }

    /** A token is valid while present and not expired (0 = no expiry given). */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
    }

    public String getToken() {
        return token;
    }
}
