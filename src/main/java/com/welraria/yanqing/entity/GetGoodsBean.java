/*
 * Mutable carrier of the chosen goods filter, with a getter and a setter per field and no logic;
 * any field never set stays null.
 */
package com.welraria.yanqing.entity;

/**
 * Filter choice handed from the filter screen to the goods list.
 */
public class GetGoodsBean {
    private String attrId;
    private String brand;
    private String is_suit;
    /**
     * Both price bounds are strings, so they travel as typed text; callers must parse them, and no
     * order between minPrice and maxPrice is enforced here.
     */
    private String maxPrice;
    private String minPrice;

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getIs_suit() {
        return is_suit;
    }

    public void setIs_suit(String is_suit) {
        this.is_suit = is_suit;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }
}
