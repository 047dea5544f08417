/*
 * Mutable holder for a full order detail, filled one setter at a time with no constructor or
 * checks, so any field not set stays null, 0 or 0.0. It pairs money amounts, the receiving address
 * split into parts, express data, timing strings and the shop groups of the order. Seven fields
 * (discount, express_name, freight, info, pay_end_date, price and type) have setters but no
 * getters here.
 */
package com.welraria.yanqing.entity;

import java.util.List;

/**
 * Order detail, filled by hand from the JSON.
 */
public class OrderDetail {
    private double actual_paid;
    /**
     * The address is held in four separate strings (province, city, district and address), and
     * nothing here joins them into one line.
     */
    private String address;
    private int amount;
    private String city;
    private String contract;
    /**
     * created_at and pay_end_date are kept as the raw strings given, not parsed into dates.
     */
    private String created_at;
    private double discount;
    private String district;
    private String express_name;
    private String express_no;
    private double freight;
    /**
     * The order has two keys, the int id and the string order_no, and each is set independently of
     * the other.
     */
    private int id;
    private String info;
    /**
     * Shop groups of the order, each with its own commodity list; the setter keeps the given list
     * itself, so the caller and this object share it.
     */
    private List<ShopBean> list;
    private String order_no;
    private String pay_end_date;
    private double price;
    private String province;
    /**
     * status is an int code while type is a string; the values of neither are defined in this
     * class.
     */
    private int status;
    private String tele;
    private String type;

    public double getActual_paid() {
        return actual_paid;
    }

    public void setActual_paid(double actual_paid) {
        this.actual_paid = actual_paid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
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

    public void setInfo(String info) {
        this.info = info;
    }

    public List<ShopBean> getList() {
        return list;
    }

    public void setList(List<ShopBean> list) {
        this.list = list;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPay_end_date(String pay_end_date) {
        this.pay_end_date = pay_end_date;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTele() {
        return tele;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public void setType(String type) {
        this.type = type;
    }
}
