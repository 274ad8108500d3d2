package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A page of the users the signed-in user follows ({code, msg, data: [DataBean]}).
 */
public class AttentionDataBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int userid;
        private String usericon;
        private String usernick;
        /** The signature, null when none. */
        private String qianming;
        private int isVip;
        /** 1 man, 2 woman. */
        private int usersex;

        public int getUserid() {
            return userid;
        }

        public String getUsericon() {
            return usericon;
        }

        public String getUsernick() {
            return usernick;
        }

        public String getQianming() {
            return qianming;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getUsersex() {
            return usersex;
        }
    }
}
