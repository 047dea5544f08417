/*
 * Holds one workshop or creator record as Gson fills it from JSON. Every field is read-only except
 * status, which setStatus lets callers change after parsing.
 */
package com.welraria.yanqing.entity;

/**
 * Workshop or followed creator; read with Gson, so the field names are the JSON keys.
 */
public class WorkshopBean {
    private String brief;
    private String cover;
    private String feature;
    /**
     * If a key is missing, Gson leaves the numeric field at 0, so an id or status of 0 may mean
     * the value was absent.
     */
    private int id;
    private String img;
    private String logo;
    private String name;
    private String shop_name;
    private int status;

    public String getBrief() {
        return brief;
    }

    public String getCover() {
        return cover;
    }

    public String getFeature() {
        return feature;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
