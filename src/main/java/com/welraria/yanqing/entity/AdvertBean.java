package com.welraria.yanqing.entity;

/**
 * Banner entry; read with Gson, so the field names are the JSON keys.
 */
public class AdvertBean {
    private int id;
    private String link;
    private String pic;
    private String title;
    private String type;

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
