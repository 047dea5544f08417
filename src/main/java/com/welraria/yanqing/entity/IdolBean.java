package com.welraria.yanqing.entity;

/**
 * Followed user or fan; read with Gson, so the field names are the JSON keys. mutual 1 means they
 * follow each other.
 */
public class IdolBean {
    private String avatar;
    private int id;
    private int mutual;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public int getId() {
        return id;
    }

    public int getMutual() {
        return mutual;
    }

    public String getNickname() {
        return nickname;
    }
}
