/*
 * Holds one top-level category whose list of ClassicfyNavBean nodes leads down to the
 * ClassicfyBean leaves. id has a setter but no getter, so nothing can read it back through this
 * class.
 */
package com.welraria.yanqing.entity;

import java.util.List;

/**
 * First level of the category tree. checkd marks the selected title.
 */
public class ClassicfyTitleBean {
    /**
     * Local flag, false until setCheckd is called or the reply carries this key.
     */
    private boolean checkd;
    private int id;
    private List<ClassicfyNavBean> list;
    private String nav_name;

    public boolean isCheckd() {
        return checkd;
    }

    public void setCheckd(boolean checkd) {
        this.checkd = checkd;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ClassicfyNavBean> getList() {
        return list;
    }

    public void setList(List<ClassicfyNavBean> list) {
        this.list = list;
    }

    public String getNav_name() {
        return nav_name;
    }

    public void setNav_name(String nav_name) {
        this.nav_name = nav_name;
    }
}
