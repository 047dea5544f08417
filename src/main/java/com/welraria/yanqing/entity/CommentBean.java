package com.welraria.yanqing.entity;

/**
 * Comment on a commodity or a work; read with Gson, so the field names are the JSON keys.
 */
public class CommentBean {
    private String chat;
    private int id;
    private String created_at;
    private String icon;
    private String username;

    public String getChat() {
        return chat;
    }

    public int getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getIcon() {
        return icon;
    }

    public String getUsername() {
        return username;
    }
}
