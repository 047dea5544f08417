package com.welraria.yanqing.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welraria.yanqing.base.YQApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Thin wrapper of one SharedPreferences file, chosen by name. Writes are applied asynchronously
 * unless isCommit is true.
 */
public class SPUtils {
    private static final Map<String, SPUtils> SP_UTILS_MAP = new HashMap<>();
    private SharedPreferences sp;

    public static SPUtils getInstance(String spName) {
        SPUtils spUtils = SP_UTILS_MAP.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils(spName);
            SP_UTILS_MAP.put(spName, spUtils);
        }
        return spUtils;
    }

    private SPUtils(String spName) {
        sp = YQApp.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        put(key, value, false);
    }

    public void put(String key, boolean value, boolean isCommit) {
        if (isCommit) {
            sp.edit().putBoolean(key, value).commit();
        } else {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * The stored string, or "" when there is none.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    /**
     * The stored boolean, or false when there is none.
     */
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
