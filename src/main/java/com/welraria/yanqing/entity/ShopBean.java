/*
 * Holds shop profile fields plus a commodity list behind getters. Only check, id, info, list,
 * shop_name and type have setters, so a hand-built instance leaves every other field at null or 0.
 */
package com.welraria.yanqing.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Shop (workshop), also the group of a cart or an order. Read with Gson or filled by hand; the field
 * names are the JSON keys. check is the local selection state of the cart.
 */
public class ShopBean implements Serializable {
    private String address;
    private String brief;
    /**
     * A missing JSON key leaves check false, so each shop starts unselected until setCheck(true)
     * is called.
     */
    private boolean check;
    private String cover;
    private int fans_num;
    private String feature;
    private int id;
    private String info;
    /**
     * is_favor is an int flag that is 0 when the key is absent; it has no setter.
     */
    private int is_favor;
    /**
     * Commodities grouped under this shop. Because the class is Serializable, CommidityBean must
     * be Serializable too, and the setter keeps the given list itself.
     */
    private List<CommidityBean> list;
    private String logo;
    private String shop_name;
    private String type;
    private int work_num;

    public String getAddress() {
        return address;
    }

    public String getBrief() {
        return brief;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCover() {
        return cover;
    }

    public int getFans_num() {
        return fans_num;
    }

    public String getFeature() {
        return feature;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIs_favor() {
        return is_favor;
    }

    public List<CommidityBean> getList() {
        return list;
    }

    public void setList(List<CommidityBean> list) {
        this.list = list;
    }

    public String getLogo() {
        return logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getWork_num() {
        return work_num;
    }
}
