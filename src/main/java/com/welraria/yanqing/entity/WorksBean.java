/*
 * Read-only summary of one work; every numeric field is an int that reads 0 when its key is
 * absent.
 */
package com.welraria.yanqing.entity;

/**
 * Work (painting or calligraphy); read with Gson, so the field names are the JSON keys.
 */
public class WorksBean {
    private int comment_num;
    private int fans_num;
    /**
     * Two size pairs are kept apart, width and height versus pic_width and pic_height, and nothing
     * here relates one pair to the other.
     */
    private int height;
    private int id;
    private String name;
    private String pic;
    private int pic_height;
    private int pic_width;
    private int width;

    public int getComment_num() {
        return comment_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getPic_height() {
        return pic_height;
    }

    public int getPic_width() {
        return pic_width;
    }

    public int getWidth() {
        return width;
    }
}
