package com.welraria.yanqing.entity;

/**
 * Order created at checkout; read with Gson, so the field names are the JSON keys.
 */
public class OrderNo {
    private int id;
    private String order_no;

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }
}
