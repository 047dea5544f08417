package com.welraria.yanqing.entity;

/**
 * Image url of a test list.
 */
public class TestImg {
    private String url;

    public String getUrl() {
        return url;
    }
}
