/*
 * Holds a user's verification entries as a list, each with a name, a numeric status, a logo and a
 * black logo. Nothing here interprets the status, so callers compare it with the passed value
 * themselves.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A user's verifications (badges); status 2 means passed.
 */
public class UserAuth {
    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String authName;
        private int status;
        private String logo;
        private String blackLogo;

        public String getAuthName() {
            return authName;
        }

        public int getStatus() {
            return status;
        }

        public String getLogo() {
            return logo;
        }

        public String getBlackLogo() {
            return blackLogo;
        }
    }
}
