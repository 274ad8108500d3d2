package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The mount shop's answer (APP_mountList): the mounts on sale and the user's diamonds.
 */
public class MountBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int diamonds;
        public List<Mount> list;
    }

    /** A mount: price in diamonds for "days" days; endtime is the user's last day of use, "" if not bought. */
    public static class Mount {
        public int id;
        public String name;
        public String picture;
        public int price;
        public int days;
        public String endtime;
    }
}
