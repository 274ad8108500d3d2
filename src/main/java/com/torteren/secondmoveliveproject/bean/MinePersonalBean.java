/*
 * The signed-in user's own profile, parsed from JSON into private fields. Callers read the outer
 * code and msg before trusting data. Most profile values arrive as Strings, including ones that
 * look numeric, while a few flags are ints. Only sex and societyShortId have setters, so those are
 * the only values that change after parsing. The nested VIP, verification and voice-signature
 * types are separate from the same-named types in GetOtherUserDataBean and are not Serializable.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The signed-in user's own profile, as the server answers it ({code, msg, data}).
 */
public class MinePersonalBean {
    /**
     * The outer status code, exposed through getCode together with getMsg so a caller can check
     * the answer before reading data.
     */
    private int code;
    private String msg;
    /**
     * Null when the answer carries no data, for instance on a failed request, so check it before
     * any getter below.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * Kept exactly as sent. Nothing in this bean reads or changes it.
         */
        private String token;
        private String nick;
        private String pic;
        /** 1 man, 2 woman, 0 not chosen yet. */
        private int sex;
        private String tengxuncode;
        private String usercode;
        /** 1 once the profile is completed after sign-up. */
        private int iswanshan;
        /** The own value shown on the rank pages; null when the server sends none. */
        private String minimgmoney;
        /**
         * Null when the answer has no vipMap key. Check it before calling getIsVip.
         */
        private VipMapBean vipMap;
        /** The user's profile video URL. */
        public String video;
        /** The short id of the circle the user belongs to, blank if none. */
        private String societyShortId;
        private String charmvalue;
        /**
         * A String field of DataBean, separate from the outer int code. MinePersonalBean.getCode
         * and DataBean.getCode return different things.
         */
        private String code;
        private String createtime;
        /**
         * Values such as diamonds, fansnumall, guanzhu and jinbi are Strings here, not ints.
         * Integer.parseInt throws NumberFormatException on null or "", so guard before turning
         * them into numbers.
         */
        private String diamonds;
        private String dongtai;
        private String dongtaiall;
        private String endonlinetime;
        private String fansnumall;
        private String giftfunction;
        private String guanzhu;
        private String invitationcode;
        private String jinbi;
        private String loginname;
        private String messagealert;
        private String mi;
        private String nearfunction;
        private String onlinestatus;
        private String shipinstate;
        private String shipinzb;
        private String teenagers;
        private String yinpinzb;
        private String address;
        private String xingxiang;
        private String birthday;
        private String mysign;
        private String fansnum;
        /**
         * The coordinates also arrive as Strings. Parsing them, for example Double.parseDouble,
         * fails the same way on null or "".
         */
        private String lat;
        private String lon;
        private String biaoqianname;
        private String nianshouru;
        private String shengao;
        private String zhiyename;
        private String tizhong;
        private String isguizu;
        private String medal;
        private String guizutime;
        private String nobleid;
        private String headWear;
        private String roomcollectnum;
        /** Real-name verification state. */
        private int status;
        /** 1 for the signed-in account. */
        private int states;
        /** Whether the user may send pictures in chats. */
        private int issendimg;
        /**
         * Null or empty when the user has no verifications. To find the voice review, scan for the
         * entry whose authNameEn equals "VOICE". An entry of ("VOICE", 1) means it is still under
         * review.
         */
        private List<UserAuthDtoListBean> userAuthDtoList;
        /** The voice signature, null when none was recorded. */
        private SignatureDtoBean signatureDto;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getNick() {
            return nick;
        }

        public String getPic() {
            return pic;
        }

        public int getSex() {
            return sex;
        }

        /**
         * One of the two setters. It lets the sex be stored after parsing, for example after the
         * user picks one when it was still 0.
         */
        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getTengxuncode() {
            return tengxuncode;
        }

        public String getUsercode() {
            return usercode;
        }

        public int getIswanshan() {
            return iswanshan;
        }

        public String getCharmvalue() {
            return charmvalue;
        }

        public String getCode() {
            return code;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getDiamonds() {
            return diamonds;
        }

        public String getDongtai() {
            return dongtai;
        }

        public String getDongtaiall() {
            return dongtaiall;
        }

        public String getEndonlinetime() {
            return endonlinetime;
        }

        public String getFansnumall() {
            return fansnumall;
        }

        public String getGiftfunction() {
            return giftfunction;
        }

        public String getGuanzhu() {
            return guanzhu;
        }

        public String getInvitationcode() {
            return invitationcode;
        }

        public String getJinbi() {
            return jinbi;
        }

        public String getLoginname() {
            return loginname;
        }

        public String getMessagealert() {
            return messagealert;
        }

        public String getMi() {
            return mi;
        }

        public String getNearfunction() {
            return nearfunction;
        }

        public String getOnlinestatus() {
            return onlinestatus;
        }

        public String getShipinstate() {
            return shipinstate;
        }

        public String getShipinzb() {
            return shipinzb;
        }

        public String getTeenagers() {
            return teenagers;
        }

        public String getYinpinzb() {
            return yinpinzb;
        }

        public String getAddress() {
            return address;
        }

        public String getXingxiang() {
            return xingxiang;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getMysign() {
            return mysign;
        }

        public String getFansnum() {
            return fansnum;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getBiaoqianname() {
            return biaoqianname;
        }

        public String getNianshouru() {
            return nianshouru;
        }

        public String getShengao() {
            return shengao;
        }

        public String getZhiyename() {
            return zhiyename;
        }

        public String getTizhong() {
            return tizhong;
        }

        public String getIsguizu() {
            return isguizu;
        }

        public String getMedal() {
            return medal;
        }

        public String getGuizutime() {
            return guizutime;
        }

        public String getNobleid() {
            return nobleid;
        }

        public String getHeadWear() {
            return headWear;
        }

        public String getRoomcollectnum() {
            return roomcollectnum;
        }

        public String getMinimgmoney() {
            return minimgmoney;
        }

        public int getStatus() {
            return status;
        }

        public int getStates() {
            return states;
        }

        public int getIssendimg() {
            return issendimg;
        }

        public VipMapBean getVipMap() {
            return vipMap;
        }

        public List<UserAuthDtoListBean> getUserAuthDtoList() {
            return userAuthDtoList;
        }

        public SignatureDtoBean getSignatureDto() {
            return signatureDto;
        }

        /**
         * Not Serializable, unlike GetOtherUserDataBean's VipMapBean. isVip is a String, so test
         * it with "1".equals.
         */
        public static class VipMapBean {
            /** "1" VIP, "0" not. */
            private String isVip;

            public String getIsVip() {
                return isVip;
            }
        }

        public String getSocietyShortId() {
            return societyShortId;
        }

        /**
         * The other setter, which lets the circle short id change after parsing, for example after
         * joining or leaving a circle.
         */
        public void setSocietyShortId(String societyShortId) {
            this.societyShortId = societyShortId;
        }

        /** One verification of the user; authNameEn "VOICE" is the voice signature's review. */
        public static class UserAuthDtoListBean {
            /**
             * Compare with "VOICE".equals(authNameEn), since == on Strings compares references.
             */
            private String authNameEn;
            /** 1 under review, 2 passed. */
            private int status;

            public String getAuthNameEn() {
                return authNameEn;
            }

            public int getStatus() {
                return status;
            }
        }

        /**
         * Unlike GetOtherUserDataBean's voice signature, it has no status field and is not
         * Serializable; the review state lives in userAuthDtoList instead.
         */
        public static class SignatureDtoBean {
            private String voiceUrl;
            /** The recording's length in seconds. */
            private int seconds;

            public String getVoiceUrl() {
                return voiceUrl;
            }

            public int getSeconds() {
                return seconds;
            }
        }
    }
}
