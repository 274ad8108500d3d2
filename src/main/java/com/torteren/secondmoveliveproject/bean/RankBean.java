package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A rank board as the server answers it ({code, msg, data}): the users in rank order.
 */
public class RankBean {
    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int userId;
        private String pic;
        private String nick;
        /** 1 for a VIP user. */
        private int isVip;
        /** The board's value (gifts sent or received). */
        private long totalMoney;
        /** The charm value (charm board). */
        private long totalMeiLi;
        /** 1 man, 2 woman. */
        private int sex;
        private int yearOld;
        private String voiceSignature;
        private int voiceSignatureSeconds;
        private String medal;

        public int getUserId() {
            return userId;
        }

        public String getPic() {
            return pic;
        }

        public String getNick() {
            return nick;
        }

        public int getIsVip() {
            return isVip;
        }

        public long getTotalMoney() {
            return totalMoney;
        }

        public long getTotalMeiLi() {
            return totalMeiLi;
        }

        public int getSex() {
            return sex;
        }

        public int getYearOld() {
            return yearOld;
        }

        public String getVoiceSignature() {
            return voiceSignature;
        }

        public int getVoiceSignatureSeconds() {
            return voiceSignatureSeconds;
        }

        public String getMedal() {
            return medal;
        }
    }
}
