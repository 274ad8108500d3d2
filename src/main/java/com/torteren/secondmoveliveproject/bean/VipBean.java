/*
 * Carries the VIP page answer in three layers: the outer bean holds data, and data holds the list
 * of tiers and the user block. A screen reads getData().getList() for the tiers and
 * getData().getUser() for the header with picture, nick, VIP flag and end date. All members are
 * read-only getters.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The VIP page's answer: the tiers on sale and the signed-in user's VIP state.
 */
public class VipBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<ListDTO> list;
        private UserDTO user;

        public List<ListDTO> getList() {
            return list;
        }

        public UserDTO getUser() {
            return user;
        }

        /** One tier. */
        public static class ListDTO {
            /**
             * Boxed, unlike sort, so it can hold null; unboxing a null id throws
             * NullPointerException.
             */
            private Integer id;
            private String strKey;
            /**
             * Kept as text, as the server sends it; any arithmetic needs a parse first.
             */
            private String price;
            private int sort;

            public Integer getId() {
                return id;
            }

            public String getStrKey() {
                return strKey;
            }

            public String getPrice() {
                return price;
            }

            public int getSort() {
                return sort;
            }
        }

        public static class UserDTO {
            private String pic;
            private String nick;
            /** "1" VIP, anything else not. */
            private String isVip;
            private String vipEndDate;

            public String getPic() {
                return pic;
            }

            public String getNick() {
                return nick;
            }

            /**
             * isVip is text, so checking for "1" means comparing strings; "1".equals(getIsVip())
             * also handles a null value.
             */
            public String getIsVip() {
                return isVip;
            }

            public String getVipEndDate() {
                return vipEndDate;
            }
        }
    }
}
