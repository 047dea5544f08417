/*
 * Read-only holder for one commodity: fields are set reflectively from the JSON and only getters
 * are exposed, so no code can change an instance after parsing.
 */
package com.welraria.yanqing.entity;

/**
 * Commodity of a customization activity; read with Gson, so the field names are the JSON keys.
 */
public class CustomizedCommodity {
    private int amount;
    private int id;
    private String info;
    private int is_favor;
    private int max_amount;
    private String name;
    private String pic;
    private String pre_end_time;
    /**
     * Boxed Double, unlike the int fields: a missing or null price key leaves it null, so unboxing
     * it into a double throws NullPointerException, while a missing int key just gives 0.
     */
    private Double price;
    private String send_date;
    private String shop_name;

    public int getAmount() {
        return amount;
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

    public int getMax_amount() {
        return max_amount;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPre_end_time() {
        return pre_end_time;
    }

    public Double getPrice() {
        return price;
    }

    public String getSend_date() {
        return send_date;
    }

    public String getShop_name() {
        return shop_name;
    }
}
