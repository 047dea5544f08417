/*
 * Holds one creator's profile as parsed fields behind getters; only id and name can also be set,
 * and that is how an instance gets built by hand.
 */
package com.welraria.yanqing.entity;

/**
 * Famous creator; read with Gson or filled by hand, the field names are the JSON keys.
 */
public class FamousBean {
    private String c_name;
    private int fans_num;
    private String good_at;
    private String icon;
    private int id;
    private String info;
    private int is_favor;
    private String name;
    private String p_name;
    private int works_num;

    public String getC_name() {
        return c_name;
    }

    public int getFans_num() {
        return fans_num;
    }

    public String getGood_at() {
        return good_at;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    /**
     * With only setId and setName available, a hand-built instance keeps every other field at its
     * default; for example, getFans_num() returns 0 and getIcon() returns null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public int getIs_favor() {
        return is_favor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getP_name() {
        return p_name;
    }

    public int getWorks_num() {
        return works_num;
    }
}
