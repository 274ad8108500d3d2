package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * One page of the recommended people (APP_RECOMMENTLIST).
 */
public class NearbyPeopleBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public String nick;
        public String pic;
        public int sex;
        /** The voice intro's URL, "" when the person has none. */
        public String voice;
    }
}
