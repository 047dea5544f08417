/*
 * Mutable container for one section of the market home: a creator sets type and the list for that
 * section through setters. No constructor fills anything, so each list left unset stays null and
 * type stays 0. Setters keep the very ArrayList they are given, so later changes by the caller
 * show through the getter.
 */
package com.welraria.yanqing.entity;

import java.util.ArrayList;

/**
 * One section of the market home; type tells which list is set.
 */
public class MarketMainData {
    private ArrayList<AdvertBean> advertBeanArrayList;
    private ArrayList<ArticleBean> articleBeanArrayList;
    private ArrayList<ClassicfyNavBean> classicfyNavBeanArrayList;
    /**
     * This list and suitCommodityBeanArrayList both hold CommidityBean, so the field chosen, not
     * the element type, separates plain commodities from suits.
     */
    private ArrayList<CommidityBean> commidityBeanArrayList;
    private ArrayList<ShopBean> shopBeanArrayList;
    private ArrayList<CommidityBean> suitCommodityBeanArrayList;
    /**
     * Section kind; its values are not defined in this class, and it stays 0 when setType is never
     * called.
     */
    private int type;

    public ArrayList<AdvertBean> getAdvertBeanArrayList() {
        return advertBeanArrayList;
    }

    public void setAdvertBeanArrayList(ArrayList<AdvertBean> advertBeanArrayList) {
        this.advertBeanArrayList = advertBeanArrayList;
    }

    public ArrayList<ArticleBean> getArticleBeanArrayList() {
        return articleBeanArrayList;
    }

    public void setArticleBeanArrayList(ArrayList<ArticleBean> articleBeanArrayList) {
        this.articleBeanArrayList = articleBeanArrayList;
    }

    public ArrayList<ClassicfyNavBean> getClassicfyNavBeanArrayList() {
        return classicfyNavBeanArrayList;
    }

    public void setClassicfyNavBeanArrayList(ArrayList<ClassicfyNavBean> classicfyNavBeanArrayList) {
        this.classicfyNavBeanArrayList = classicfyNavBeanArrayList;
    }

    public ArrayList<CommidityBean> getCommidityBeanArrayList() {
        return commidityBeanArrayList;
    }

    public void setCommidityBeanArrayList(ArrayList<CommidityBean> commidityBeanArrayList) {
        this.commidityBeanArrayList = commidityBeanArrayList;
    }

    public ArrayList<ShopBean> getShopBeanArrayList() {
        return shopBeanArrayList;
    }

    public void setShopBeanArrayList(ArrayList<ShopBean> shopBeanArrayList) {
        this.shopBeanArrayList = shopBeanArrayList;
    }

    public ArrayList<CommidityBean> getSuitCommodityBeanArrayList() {
        return suitCommodityBeanArrayList;
    }

    public void setSuitCommodityBeanArrayList(ArrayList<CommidityBean> suitCommodityBeanArrayList) {
        this.suitCommodityBeanArrayList = suitCommodityBeanArrayList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
