/*
 * Another user's profile, parsed from JSON. Only DataBean and the two types its fields hold
 * implement Serializable, because DataBean is what gets handed on as a Serializable argument. The
 * outer wrapper with code and msg never needs to be serialized. Two setters, for the follow state
 * and the fan count, are the only way any value changes after parsing.
 */
package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/**
 * Another user's profile as the profile page loads it ({code, msg, data}); data travels to the
 * page's fragments as a Serializable argument.
 */
public class GetOtherUserDataBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Java serialization writes every field. Any object-typed field added here must therefore be
     * Serializable too, as SignatureDtoBean and VipMapBean are, or writing the argument throws
     * NotSerializableException. Strings and primitives already qualify.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String pic;
        /** 1 man, 2 woman. */
        private int sex;
        private String nick;
        private String tengxuncode;
        private String usercode;
        /**
         * Null when the answer has no signatureDto key, so check it before reading voiceUrl or
         * status.
         */
        private SignatureDtoBean signatureDto;
        /**
         * Kept as the raw int from the answer, with no mapping here.
         */
        private int notDongtaiState;
        /** 1 followed, 2 not followed. */
        private int guanzhuState;
        /**
         * Null when the answer has no vipMap key. Check it before calling getIsVip.
         */
        private VipMapBean vipMap;
        private String region;
        /** 0 offline, 1 online. */
        private int onlinestatus;
        /** Photo URLs joined by ",". */
        private String xingxiang;
        private String mysign;
        /** "yyyy-MM-dd HH:mm:ss". */
        private String birthday;
        /**
         * The age arrives as text, not a number, so arithmetic needs a parse.
         */
        private String age;
        /** Tags joined by ",". */
        private String biaoqianname;
        /** The viewer's remark for this user. */
        public String bgbeizhu;
        /**
         * These public fields have no getters and are read and written directly.
         */
        public int isinvisible;
        public int isJoin;
        public String minGroupId;
        public String minGroupName;
        public String groupHeads;
        public int trendsNum;
        public String diamonds;
        public String definition;
        public String video;
        public int videostate;
        /** Fans and follows counts. */
        private int fansnumall;
        /**
         * A count of follows, not to be confused with guanzhuState above, which is the viewer's
         * follow flag for this user.
         */
        private int guanzhu;

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public int getSex() {
            return sex;
        }

        public String getNick() {
            return nick;
        }

        public String getTengxuncode() {
            return tengxuncode;
        }

        public String getUsercode() {
            return usercode;
        }

        public SignatureDtoBean getSignatureDto() {
            return signatureDto;
        }

        public int getNotDongtaiState() {
            return notDongtaiState;
        }

        public int getGuanzhuState() {
            return guanzhuState;
        }

        /**
         * One of the only two setters in this bean. The follow flag can change after parsing, for
         * example from 2 to 1.
         */
        public void setGuanzhuState(int guanzhuState) {
            this.guanzhuState = guanzhuState;
        }

        public int getFansnumall() {
            return fansnumall;
        }

        /**
         * The other setter, which lets the fan count change after parsing, for example from 10 to
         * 11.
         */
        public void setFansnumall(int fansnumall) {
            this.fansnumall = fansnumall;
        }

        public int getGuanzhu() {
            return guanzhu;
        }

        public VipMapBean getVipMap() {
            return vipMap;
        }

        public String getRegion() {
            return region;
        }

        public int getOnlinestatus() {
            return onlinestatus;
        }

        public String getXingxiang() {
            return xingxiang;
        }

        public String getMysign() {
            return mysign;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAge() {
            return age;
        }

        public String getBiaoqianname() {
            return biaoqianname;
        }

        /** The voice signature; status "2" means approved. */
        public static class SignatureDtoBean implements Serializable {
            private String voiceUrl;
            /**
             * A String, unlike the int statuses elsewhere, so compare it with "2".equals(status);
             * == would compare references.
             */
            private String status;
            private int seconds;

            public String getVoiceUrl() {
                return voiceUrl;
            }

            public String getStatus() {
                return status;
            }

            public int getSeconds() {
                return seconds;
            }
        }

        public static class VipMapBean implements Serializable {
            /** "1" VIP, "0" not. */
            private String isVip;

            /**
             * A String, so test it with "1".equals(isVip) rather than ==.
             */
            public String getIsVip() {
                return isVip;
            }
        }
    }
}
