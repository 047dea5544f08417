package com.welraria.yanqing.entity;

/**
 * Special (collection of works); read with Gson, so the field names are the JSON keys.
 */
public class FamouSpecialBean {
    private int id;
    private String pic;

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }
}
