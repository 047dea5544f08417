package com.welraria.yanqing.entity;

/**
 * One attribute (spec) of a commodity; read with Gson, so the field names are the JSON keys.
 */
public class AttrBean {
    private int id;
    private String name;
    private double price;
    private int stock;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }
}
