package com.welraria.yanqing.entity;

import java.util.List;

/**
 * Logistics of an order; read with Gson, so the field names are the JSON keys.
 */
public class LogisticsBean {
    private String com;
    private List<DataBean> data;
    private ListBean list;

    public String getCom() {
        return com;
    }

    public List<DataBean> getData() {
        return data;
    }

    public ListBean getList() {
        return list;
    }

    /**
     * Receiver of the parcel.
     */
    public static class ListBean {
        private String address;
        private String name;
        private String tel;

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }
    }

    /**
     * One tracking step.
     */
    public static class DataBean {
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
