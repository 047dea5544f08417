/*
 * Wraps android.util.Log so that every call is dropped unless init(true) has been called. The
 * one-argument forms log under a fixed tag.
 */
package com.welraria.yanqing.utils;

import android.util.Log;

public final class Logy {

    private static final String TAG = "www.YanQing.com";

    /**
     * This is false until init runs, so logging is off by default. It is static and shared by all
     * callers.
     */
    private static boolean DEBUG;

    /**
     * Can be called again at any time to switch logging on or off.
     */
    public static void init(boolean isDebug) {
        DEBUG = isDebug;
    }

    public static void d(String content) {
        if (!DEBUG) return;
        Log.d(TAG, content);
    }

    public static void d(String tag, String content) {
        if (!DEBUG) return;
        Log.d(tag, content);
    }

    public static void i(String content) {
        if (!DEBUG) return;
        Log.i(TAG, content);
    }

    public static void i(String tag, String content) {
        if (!DEBUG) return;
        Log.i(tag, content);
    }


    public static void w(String content) {
        if (!DEBUG) return;
        Log.w(TAG, content);
    }

    public static void w(String tag, String content) {
        if (!DEBUG) return;
        Log.w(tag, content);
    }

    public static void e(String content) {
        if (!DEBUG) return;
        Log.e(TAG, content);
    }

    public static void e(String tag, String content) {
        if (!DEBUG) return;
        Log.e(tag, content);
    }
}
