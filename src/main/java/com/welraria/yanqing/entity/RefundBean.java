/*
 * Mutable record for one refunded order line, filled setter by setter with no constructor, so
 * unset fields keep null or 0. It links the refund to a single commodity and carries the requested
 * and actual amounts, the reason, the type and the times.
 */
package com.welraria.yanqing.entity;

/**
 * Refund of one order line, filled by hand from the JSON.
 */
public class RefundBean {
    /**
     * actual_refund has only a setter, while apply_refund can be read through a getter; both are
     * double.
     */
    private double actual_refund;
    private int amount;
    private double apply_refund;
    private String created_at;
    /**
     * die_time, created_at and refund_time stay raw strings; refund_time and status have setters
     * only.
     */
    private String die_time;
    private int id;
    /**
     * Despite its name, list holds a single CommidityBean, not a collection.
     */
    private CommidityBean list;
    /**
     * refund is an int code and refund_type a string; the values of neither are defined in this
     * class.
     */
    private int refund;
    private String refund_reason;
    private String refund_time;
    private String refund_type;
    private int status;

    public void setActual_refund(double actual_refund) {
        this.actual_refund = actual_refund;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getApply_refund() {
        return apply_refund;
    }

    public void setApply_refund(double apply_refund) {
        this.apply_refund = apply_refund;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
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

    public CommidityBean getList() {
        return list;
    }

    public void setList(CommidityBean list) {
        this.list = list;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
