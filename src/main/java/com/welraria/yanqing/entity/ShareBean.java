package com.welraria.yanqing.entity;

import java.util.List;

/**
 * Owner of a share page and one page of dynamics; read with Gson, so the field names are the JSON keys.
 */
public class ShareBean {
    private String avatar;
    private int dynamic_count;
    private int favor_count;
    private int id;
    private int is_fans;
    private String is_me;
    private String level_name;
    private List<ShareChildBean> list;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public int getDynamic_count() {
        return dynamic_count;
    }

    public int getFavor_count() {
        return favor_count;
    }

    public int getId() {
        return id;
    }

    public int getIs_fans() {
        return is_fans;
    }

    public String getIs_me() {
        return is_me;
    }

    public String getLevel_name() {
        return level_name;
    }

    public List<ShareChildBean> getList() {
        return list;
    }

    public String getNickname() {
        return nickname;
    }
}
