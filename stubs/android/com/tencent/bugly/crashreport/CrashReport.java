// Stand-in for com.tencent.bugly.crashreport.CrashReport of the Bugly SDK: crash reports are not
// sent anywhere, so initialisation does nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
