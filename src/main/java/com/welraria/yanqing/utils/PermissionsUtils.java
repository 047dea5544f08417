/*
 * Checks a fixed set of four runtime permissions and asks the user for the ones not yet granted.
 */
package com.welraria.yanqing.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {

    //需要的所有权限
    private static String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * This is shared static state. checkPermissions fills it and requestPermissions reads it, so
     * the check must run before each request.
     */
    public static List<String> mPerssions = new ArrayList<>();   //没有通过的权限

    //检测所有的权限是否都已经授权
    public static boolean checkPermissions(Activity context) {
        // The list is cleared first so that it holds only the permissions denied at this check.
        mPerssions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                mPerssions.add(permissions[i]);
            }
        }
        if (mPerssions.isEmpty()) {//未授予的权限为空，表示都授予了
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks for exactly the permissions the last checkPermissions left in the list, under request
     * code 1, which the activity's onRequestPermissionsResult receives.
     */
    public static void requestPermissions(Activity context) {
        //requestPermissions在Activity中的方法，所以需要传入Activity
        android.support.v4.app.ActivityCompat.requestPermissions(context, mPerssions.toArray(new String[mPerssions.size()]), 1);
    }
}
