package com.welraria.yanqing.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Browse record of a commodity, stored in the local database by BrowseRecordManager.
 */
@Entity
public class BrowseRecordBean {
    // Local row key; id is the commodity's id.
    @Id(autoincrement = true)
    private Long recordId;
    private int id;
    private String name;
    private String shop_name;
    private String pic;
    private double price;
    private String date;

    @Generated
    public BrowseRecordBean(Long recordId, int id, String name, String shop_name, String pic, double price, String date) {
        this.recordId = recordId;
        this.id = id;
        this.name = name;
        this.shop_name = shop_name;
        this.pic = pic;
        this.price = price;
        this.date = date;
    }

    @Generated
    public BrowseRecordBean() {
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShop_name() {
        return this.shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getPrice() {
        return this.price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
