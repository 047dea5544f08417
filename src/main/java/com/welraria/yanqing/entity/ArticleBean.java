package com.welraria.yanqing.entity;

/**
 * Article summary; read with Gson, so the field names are the JSON keys.
 */
public class ArticleBean {
    private int id;
    private String pic;
    private String sketch;
    private String title;

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getSketch() {
        return sketch;
    }

    public String getTitle() {
        return title;
    }
}
