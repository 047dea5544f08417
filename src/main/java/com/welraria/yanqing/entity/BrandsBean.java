package com.welraria.yanqing.entity;

import java.io.Serializable;

/**
 * Brand of the goods filter. check is the local selection state.
 */
public class BrandsBean implements Serializable {
    private boolean check;
    private int id;
    private String name;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
