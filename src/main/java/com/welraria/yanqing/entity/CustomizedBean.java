/*
 * Holds one customization activity with getters only, so it is filled solely by deserialisation;
 * list carries its commodities as CommidityBean, the same type used for cart and order lines.
 */
package com.welraria.yanqing.entity;

import java.util.List;

/**
 * Customization activity; read with Gson, so the field names are the JSON keys.
 */
public class CustomizedBean {
    private int id;
    private String info;
    /**
     * Gson leaves an absent key at its default, so this is null when the reply has no list.
     */
    private List<CommidityBean> list;
    private String name;
    private String pic;
    private String pre_end_time;
    private String pre_start_time;
    private int status;

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public List<CommidityBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPre_end_time() {
        return pre_end_time;
    }

    public String getPre_start_time() {
        return pre_start_time;
    }

    public int getStatus() {
        return status;
    }
}
