/*
 * Read-only detail of a work, with its creator, related commodities and suit held in nested
 * classes. The outer class is Serializable, so each nested class implements Serializable too; if
 * any of them dropped it, serializing a WorksInfoBean with that field set would throw
 * NotSerializableException.
 */
package com.welraria.yanqing.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Work detail; read with Gson, so the field names are the JSON keys.
 */
public class WorksInfoBean implements Serializable {
    /**
     * Related commodities as id and nav_name pairs; null when the JSON has no commodity key.
     */
    private List<CommodityBean> commodity;
    private CreatorBean creator;
    private int height;
    private int id;
    private String info;
    private int is_favor;
    private String name;
    private String pic;
    /**
     * price is a primitive double and stock an int, so missing keys read as 0.0 and 0 rather than
     * null.
     */
    private double price;
    private int stock;
    /**
     * The suit is referenced only by its id; it is null when there is no suit key, so callers must
     * check it before calling getId().
     */
    private SuitBean suit;
    private int width;

    public List<CommodityBean> getCommodity() {
        return commodity;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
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

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public SuitBean getSuit() {
        return suit;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Creator of the work.
     */
    public static class CreatorBean implements Serializable {
        private String icon;
        private String name;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Commodity related to the work.
     */
    public static class CommodityBean implements Serializable {
        private int id;
        private String nav_name;

        public int getId() {
            return id;
        }

        public String getNav_name() {
            return nav_name;
        }
    }

    /**
     * Suit related to the work.
     */
    public static class SuitBean implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
    }
}
