/*
 * Read-only result of a version check: a numeric version code, a display name and a url, each
 * behind a getter.
 */
package com.welraria.yanqing.entity;

/**
 * Version check result.
 */
public class VersionBean {
    private int version_code;
    private String version_name;
    private String url;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUrl() {
        return url;
    }
}
