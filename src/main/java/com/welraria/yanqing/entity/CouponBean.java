package com.welraria.yanqing.entity;

/**
 * Coupon; read with Gson, so the field names are the JSON keys. type 1 is an amount off, any other
 * type a discount rate.
 */
public class CouponBean {
    private double discount;
    private int id;
    private String range_name;
    private double step;
    private int type;
    private String type_name;
    private String valid_date;

    public double getDiscount() {
        return discount;
    }

    public int getId() {
        return id;
    }

    public String getRange_name() {
        return range_name;
    }

    public double getStep() {
        return step;
    }

    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getValid_date() {
        return valid_date;
    }
}
