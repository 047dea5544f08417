package com.welraria.yanqing.entity;

import java.io.Serializable;

/**
 * Leaf of the category tree or of the goods filter. check is the local selection state.
 */
public class ClassicfyBean implements Serializable {
    private String attr_name;
    private boolean check;
    private int id;
    private String img;

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
