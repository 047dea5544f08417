package com.welraria.yanqing.entity;

import java.io.Serializable;

/**
 * Cart or checkout group: one shop with its commodities.
 */
public class OrderBean implements Serializable {
    private ShopBean shop;

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }
}
