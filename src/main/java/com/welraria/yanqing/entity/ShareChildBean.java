package com.welraria.yanqing.entity;

import java.util.List;

/**
 * One dynamic; the field names are the JSON keys. list is the shared commodity or work.
 */
public class ShareChildBean {
    private String created_at;
    private int id;
    private String info;
    private ListBean list;
    private List<String> pic;
    private String type;

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public ListBean getList() {
        return list;
    }

    public List<String> getPic() {
        return pic;
    }

    public String getType() {
        return type;
    }

    /**
     * Shared commodity or work.
     */
    public static class ListBean {
        private String name;
        private String pic;
        private double price;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public double getPrice() {
            return price;
        }
    }
}
