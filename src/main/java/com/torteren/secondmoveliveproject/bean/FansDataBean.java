/*
 * A page of the signed-in user's fans, parsed from JSON into private fields. Each fan carries an
 * id, an icon, a nick, a signature, a sex code, a VIP flag and the follow-back flag.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A page of the signed-in user's fans (APP_fensilsit).
 */
public class FansDataBean {
    private int code;
    private String msg;
    /**
     * Null when the answer has no data key. An empty page is an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int userid;
        private String usericon;
        private String usernick;
        private String qianming;
        /**
         * Kept as the raw int the server sends, with no mapping here.
         */
        private int usersex;
        /** Whether the signed-in user follows this fan back. */
        private boolean guanzhu;
        private int isVip;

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

        public int getUsersex() {
            return usersex;
        }

        public boolean isGuanzhu() {
            return guanzhu;
        }

        /**
         * The only setter in this bean, so the follow-back flag is the one value that can change
         * after parsing.
         */
        public void setGuanzhu(boolean guanzhu) {
            this.guanzhu = guanzhu;
        }

        public int getIsVip() {
            return isVip;
        }
    }
}
