/*
 * Holds the middle level of the category tree: a named node with an image whose list carries
 * ClassicfyBean leaves, and which is itself carried in a ClassicfyTitleBean's list.
 */
package com.welraria.yanqing.entity;

import java.util.List;

/**
 * Second level of the category tree, holding its leaves.
 */
public class ClassicfyNavBean {
    private int id;
    private String img;
    /**
     * setList stores the reference it is given, so later changes to that list show here.
     */
    private List<ClassicfyBean> list;
    private String nav_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public List<ClassicfyBean> getList() {
        return list;
    }

    public void setList(List<ClassicfyBean> list) {
        this.list = list;
    }

    public String getNav_name() {
        return nav_name;
    }

    public void setNav_name(String nav_name) {
        this.nav_name = nav_name;
    }
}
