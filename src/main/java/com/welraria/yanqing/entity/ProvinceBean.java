package com.welraria.yanqing.entity;

/**
 * Province, city or area of the region list, filled by hand from the JSON.
 */
public class ProvinceBean {
    private String area;
    private int id;
    private int level;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
