/*
 * Plain holder for a culture theme with getters only, so every value comes from deserialisation.
 * list nests the same type, so a theme can carry child entries with the same fields.
 */
package com.welraria.yanqing.entity;

import java.util.List;

/**
 * Culture theme; the field names are the JSON keys. list holds the works shown on the theme page.
 */
public class CultureThemeBean {
    private String end_time;
    private int id;
    private String info;
    /**
     * A child read from JSON without this key has a null list, so walking the nesting needs a null
     * check at each level.
     */
    private List<CultureThemeBean> list;
    private String long_pic;
    private String name;
    private String pic;
    private String start_time;
    private int status;

    public String getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public List<CultureThemeBean> getList() {
        return list;
    }

    public String getLong_pic() {
        return long_pic;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }
}
