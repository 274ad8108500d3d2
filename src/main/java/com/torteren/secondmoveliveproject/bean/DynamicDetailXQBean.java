package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * One dynamic with its author, as the detail request answers it ({code, msg, data}).
 */
public class DynamicDetailXQBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int userid;
        private String nick;
        private String pic;
        /** 1 man, 2 woman. */
        private int sex;
        private int isVip;
        private String medal;
        private String tengxuncode;
        private String createtime;
        private String message;
        /** 1 when the signed-in user likes it. */
        private int dzstate;
        /** Like count. */
        private int givenum;
        private int commentnum;
        /** 1 the signed-in user follows the author, 2 not. */
        private int guanzhuState;
        /** 1 when the signed-in user has sent the author a heart. */
        private int isBeckoning;
        /** The circle's id ("" for none). */
        private String lon;
        /** The circle's name. */
        private String lat;
        private List<String> imageList;
        /** The voice or video URL. */
        private String image;
        /** 2 when the signed-in user is a member of the circle. */
        public int isJoin;
        /** The author's tag text. */
        public String definition;
        /** 1 images, 2 video, 3 voice. */
        public int imageType;
        /** Voice or video length in seconds. */
        public int seconds;
        public String videoCover;

        public int getId() {
            return id;
        }

        public int getUserid() {
            return userid;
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

        public int getIsVip() {
            return isVip;
        }

        public String getMedal() {
            return medal;
        }

        public String getTengxuncode() {
            return tengxuncode;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getMessage() {
            return message;
        }

        public int getDzstate() {
            return dzstate;
        }

        public void setDzstate(int dzstate) {
            this.dzstate = dzstate;
        }

        public int getGivenum() {
            return givenum;
        }

        public void setGivenum(int givenum) {
            this.givenum = givenum;
        }

        public int getCommentnum() {
            return commentnum;
        }

        public int getGuanzhuState() {
            return guanzhuState;
        }

        public void setGuanzhuState(int guanzhuState) {
            this.guanzhuState = guanzhuState;
        }

        public int getIsBeckoning() {
            return isBeckoning;
        }

        public String getLon() {
            return lon;
        }

        public String getLat() {
            return lat;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public String getImage() {
            return image;
        }
    }
}
