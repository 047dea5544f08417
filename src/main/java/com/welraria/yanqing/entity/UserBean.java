package com.welraria.yanqing.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * Logged-in user. Read with Gson, so the field names are the JSON keys, and stored in the local
 * database by UserManager.
 */
@Entity
public class UserBean implements Serializable {
    private static final long serialVersionUID = 1L;

    // Local row key; the server's user id is id.
    @Id(autoincrement = true)
    private Long dbId;
    // Encoded user id, as the server sends it.
    private int id;
    private String name;
    private String nickname;
    private String avatar;
    private String token;
    private String grade;
    private int score;
    private int coupon;
    private int collect;
    private int fan;
    private int favor;
    private int share;
    private int pay;
    private int send;
    private int receive;
    private int speak;
    private String customer_tel;

    @Generated
    public UserBean(Long dbId, int id, String name, String nickname, String avatar, String token, String grade, int score, int coupon, int collect, int fan, int favor, int share, int pay, int send, int receive, int speak, String customer_tel) {
        this.dbId = dbId;
        this.id = id;
        this.name = name;
        this.nickname = nickname;
        this.avatar = avatar;
        this.token = token;
        this.grade = grade;
        this.score = score;
        this.coupon = coupon;
        this.collect = collect;
        this.fan = fan;
        this.favor = favor;
        this.share = share;
        this.pay = pay;
        this.send = send;
        this.receive = receive;
        this.speak = speak;
        this.customer_tel = customer_tel;
    }

    @Generated
    public UserBean() {
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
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

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGrade() {
        return this.grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCoupon() {
        return this.coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public int getCollect() {
        return this.collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getFan() {
        return this.fan;
    }

    public void setFan(int fan) {
        this.fan = fan;
    }

    public int getFavor() {
        return this.favor;
    }

    public void setFavor(int favor) {
        this.favor = favor;
    }

    public int getShare() {
        return this.share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getPay() {
        return this.pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getSend() {
        return this.send;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public int getReceive() {
        return this.receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public int getSpeak() {
        return this.speak;
    }

    public void setSpeak(int speak) {
        this.speak = speak;
    }

    public String getCustomer_tel() {
        return this.customer_tel;
    }

    public void setCustomer_tel(String customer_tel) {
        this.customer_tel = customer_tel;
    }
}
