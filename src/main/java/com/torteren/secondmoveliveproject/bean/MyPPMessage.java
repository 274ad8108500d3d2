package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The TV wall's messages (TV_WALL): type 1 a gift sent, type 2 a text.
 */
public class MyPPMessage {
    public List<DataBean> data;

    public static class DataBean {
        public int type;
        public String nick;
        public String toNick;
        public String giftName;
        public String giftPic;
        public String content;
    }
}
