/*
 * Mutable pair built in code: an int image and a display name, each with a getter and a setter and
 * no checks.
 */
package com.welraria.yanqing.entity;

/**
 * Local VR tile: image resource and name.
 */
public class VrLocalBean {
    private int img;
    private String name;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
