// Stand-in for com.sina.weibo.sdk.auth.sso.SsoHandler of the Weibo SDK. Weibo is not present here,
// so authorize() starts nothing and the sign-in stays open with no answer. authorizeCallBack() still
// delivers what a result intent for REQUEST_CODE_SSO_AUTH carries ("access_token"/"expires_in", or
// "error_code"/"error"); it never makes up an answer itself.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {

    public static final int REQUEST_CODE_SSO_AUTH = 32973;

    private final Activity activity;
    private WbAuthListener authListener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        authListener = listener;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || authListener == null) {
            return;
        }
        WbAuthListener listener = authListener;
        authListener = null;
        Bundle values = data == null ? null : data.getExtras();
        if (resultCode != Activity.RESULT_OK || values == null) {
            listener.cancel();
            return;
        }
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
        if (token.isSessionValid()) {
            listener.onSuccess(token);
        } else {
            listener.onFailure(new WbConnectErrorMessage(values.getString("error_code"), values.getString("error")));
        }
    }
}
