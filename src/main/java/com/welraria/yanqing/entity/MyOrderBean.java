/*
 * Order summary filled field by field through setters. Getters exist for the paid amount, freight,
 * express number, id, shop list and status, while discount and price have only setters.
 */
package com.welraria.yanqing.entity;

import java.util.List;

/**
 * Order of the order list, filled by hand from the JSON.
 */
public class MyOrderBean {
    private double actual_paid;
    private double discount;
    private String express_no;
    private double freight;
    private int id;
    /**
     * Shop groups of the order, each ShopBean carrying its own commodity list; the setter keeps
     * the given list itself.
     */
    private List<ShopBean> list;
    private double price;
    /**
     * Order state as a plain int code; its values are not defined in this class.
     */
    private int status;

    public double getActual_paid() {
        return actual_paid;
    }

    public void setActual_paid(double actual_paid) {
        this.actual_paid = actual_paid;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ShopBean> getList() {
        return list;
    }

    public void setList(List<ShopBean> list) {
        this.list = list;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
