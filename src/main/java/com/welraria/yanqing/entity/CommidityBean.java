/*
 * Holds the fields of one commodity record as plain properties, with getters for all and setters
 * only for those the client changes. It is Serializable, so it can be passed whole between
 * screens. Fields without a setter (count, is_advert, made_die, made_status, max_amount, pic,
 * shop_name and both workshop fields) can only be filled by deserialisation.
 */
package com.welraria.yanqing.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Commodity, suit or order line. Read with Gson or filled by hand; the field names are the JSON keys.
 * attrId, attrStr and check are local state of the cart and the attribute choice.
 */
public class CommidityBean implements Serializable {
    /**
     * Chosen quantity; PropertyPopupWindow writes it on every confirm and shows it in its field
     * only when above 0.
     */
    private int amount;
    /**
     * Compared with AttrBean ids to preselect an attribute; 0 means none chosen, and
     * PropertyPopupWindow sets it from the chosen attribute on confirm.
     */
    private int attrId;
    /**
     * Null until set; PropertyPopupWindow replaces it with a one-element list holding the chosen
     * attribute's name.
     */
    private List<String> attrStr;
    /**
     * Local selection flag, false by default.
     */
    private boolean check;
    private int commodity_id;
    private int count;
    private String die_time;
    private int id;
    private String img;
    private String info;
    private int is_advert;
    private int is_assess;
    private String made_die;
    private int made_status;
    private int max_amount;
    private String name;
    private int order_status;
    private String pic;
    /**
     * Starts as the base price, but PropertyPopupWindow overwrites it with the chosen attribute's
     * price on confirm, so afterwards it is that attribute's unit price.
     */
    private double price;
    private int refund;
    private String remark;
    private String shop_name;
    private int status;
    private String type;
    private String workshop_logo;
    private String workshop_name;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAttrId() {
        return attrId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public List<String> getAttrStr() {
        return attrStr;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show here too.
     */
    public void setAttrStr(List<String> attrStr) {
        this.attrStr = attrStr;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public int getCount() {
        return count;
    }

    public String getDie_time() {
        return die_time;
    }

    public void setDie_time(String die_time) {
        this.die_time = die_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIs_advert() {
        return is_advert;
    }

    public int getIs_assess() {
        return is_assess;
    }

    public void setIs_assess(int is_assess) {
        this.is_assess = is_assess;
    }

    public String getMade_die() {
        return made_die;
    }

    public int getMade_status() {
        return made_status;
    }

    public int getMax_amount() {
        return max_amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWorkshop_logo() {
        return workshop_logo;
    }

    public String getWorkshop_name() {
        return workshop_name;
    }
}
