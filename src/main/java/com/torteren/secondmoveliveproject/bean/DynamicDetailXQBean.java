package com.torteren.secondmoveliveproject.bean;

/**
 * A dynamic's detail as the detail screen loads it (only what the circle lists read).
 */
public class DynamicDetailXQBean {
    public static class DataBean {
        public int id;
        public int commentnum;
        public int dzstate;
        public int givenum;
    }
}
