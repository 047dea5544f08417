/*
 * Mutable address record with a getter and a setter for every field, so it can be parsed, edited
 * and sent on. It is Serializable but declares no serialVersionUID, so Java derives one from the
 * class shape, and adding or changing fields makes earlier serialized copies fail to read.
 */
package com.welraria.yanqing.entity;

import java.io.Serializable;

/**
 * Receiving address; read with Gson, so the field names are the JSON keys.
 */
public class ReceivAddressBean implements Serializable {
    /**
     * The address is a detail string plus province, city and area, each kept as an id and a name
     * pair; setting one half of a pair does not update the other.
     */
    private String address;
    private int area_id;
    private String area_name;
    private String cid;
    private int city_id;
    private String city_name;
    /**
     * Default flag kept as an int rather than a boolean; its values are not defined in this class,
     * and an unset field reads 0.
     */
    private int is_default;
    private String name;
    private String phone;
    private int province_id;
    private String province_name;
    private int users_id;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public int getUsers_id() {
        return users_id;
    }

    public void setUsers_id(int users_id) {
        this.users_id = users_id;
    }
}
