/*
 * Shared screen size and storage paths. screenWidth and screenHeight are plain static fields that
 * start at 760 by 1280 and can be reassigned.
 */
package com.welraria.yanqing.wechat;

import android.os.Environment;

public class AppConfig {
    public static int screenWidth = 760;
    public static int screenHeight = 1280;

    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/yanqing";
    public static final String crashDir = rootDir + "/app_crash";
    public static final String imageDir = rootDir + "/image";
}
