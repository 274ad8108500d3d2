/*
 * A user's gift wall and the profile details shown beside it, parsed from JSON into private
 * read-only fields. Every detail, including age and height, arrives as text. The gift list gives
 * one entry per gift kind with its received count, not one entry per gift.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A user's gift wall and profile details, as the profile details tab loads them.
 */
public class PersonalDataGiftBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null or empty when the user has received no gifts, so check it before binding the wall.
         */
        private List<GiftListBean> giftList;
        private String biaoqian;
        /**
         * Age and height (shengao) are Strings, so numeric use needs a parse that tolerates null
         * or "".
         */
        private String age;
        private String xueli;
        private String address;
        private String nianshouru;
        private String xingzuo;
        private String shengao;
        private String zhiye;
        private String accountNumber;

        public List<GiftListBean> getGiftList() {
            return giftList;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public String getAge() {
            return age;
        }

        public String getXueli() {
            return xueli;
        }

        public String getAddress() {
            return address;
        }

        public String getNianshouru() {
            return nianshouru;
        }

        public String getXingzuo() {
            return xingzuo;
        }

        public String getShengao() {
            return shengao;
        }

        public String getZhiye() {
            return zhiye;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        /** One kind of gift received and how many. */
        public static class GiftListBean {
            private String picture;
            /**
             * How many of this kind were received. The entries (a, 3) and (b, 1) mean two kinds
             * and four gifts in all.
             */
            private int giftnum;

            public String getPicture() {
                return picture;
            }

            public int getGiftnum() {
                return giftnum;
            }
        }
    }
}
