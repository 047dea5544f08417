/*
 * Plain mutable holder for a title, an int type, a brands list and a classic list, each set and
 * read through its own accessor.
 */
package com.welraria.yanqing.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the goods filter: brands or attributes, by type.
 */
public class ScreenBean implements Serializable {
    /**
     * Because the class is Serializable, the element classes of both lists must be Serializable
     * too, or writing an instance with those lists set throws NotSerializableException.
     */
    private List<BrandsBean> brandsList;
    private List<ClassicfyBean> classicList;
    private String title;
    private int type;

    public List<BrandsBean> getBrandsList() {
        return brandsList;
    }

    public void setBrandsList(List<BrandsBean> brandsList) {
        this.brandsList = brandsList;
    }

    public List<ClassicfyBean> getClassicList() {
        return classicList;
    }

    public void setClassicList(List<ClassicfyBean> classicList) {
        this.classicList = classicList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
