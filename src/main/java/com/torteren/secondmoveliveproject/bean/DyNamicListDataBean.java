package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A page of dynamics as the feed requests answer it ({code, msg, data: [DataBean]}).
 */
public class DyNamicListDataBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One dynamic with its author. */
    public static class DataBean {
        private int id;
        private int userid;
        private String nick;
        private String pic;
        /** 1 man, 2 woman. */
        private int sex;
        private String tengxuncode;
        /** Noble medal and avatar frame pictures ("" none). */
        private String medal;
        private String toushi;
        /** "yyyy-MM-dd HH:mm:ss". */
        private String createtime;
        /** The publish time as shown ("刚刚", "5分钟前", ...). */
        private String fabuTime;
        private String message;
        /** 1 when the signed-in user likes it. */
        private int dzstate;
        private int givenum;
        private int commentnum;
        private int zhuanfa;
        /** 1 when the signed-in user has sent the author a heart. */
        private int isBeckoning;
        private List<String> imageList;
        /** The author's tag text. */
        public String definition;
        /** "1" images, "2" video (imageList[0] its URL), "3" voice. */
        public String imageType;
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

        public String getTengxuncode() {
            return tengxuncode;
        }

        public String getMedal() {
            return medal;
        }

        public String getToushi() {
            return toushi;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getFabuTime() {
            return fabuTime;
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

        public void setCommentnum(int commentnum) {
            this.commentnum = commentnum;
        }

        public int getZhuanfa() {
            return zhuanfa;
        }

        public int getIsBeckoning() {
            return isBeckoning;
        }

        public void setIsBeckoning(int isBeckoning) {
            this.isBeckoning = isBeckoning;
        }

        public List<String> getImageList() {
            return imageList;
        }
    }
}
