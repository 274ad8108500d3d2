package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The round heads of the home tab's head row (mj_recommend).
 */
public class CircleHeadImageBean {
    private int code;
    private List<CircleHeadChild> data;

    public List<CircleHeadChild> getData() {
        return data;
    }

    public static class CircleHeadChild {
        public int id;
        public String nick;
        public String pic;
    }
}
