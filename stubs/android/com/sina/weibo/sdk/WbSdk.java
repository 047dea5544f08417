// Stand-in for com.sina.weibo.sdk.WbSdk of the Weibo SDK: remembers that the app installed the SDK
// with its AuthInfo; checkInit() fails if it did not.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static AuthInfo authInfo;

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static void checkInit() {
        if (authInfo == null) {
            throw new RuntimeException("WbSdk.install must be called before the Weibo SDK is used");
        }
    }
}
