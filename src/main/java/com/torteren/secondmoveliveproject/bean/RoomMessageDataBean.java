package com.torteren.secondmoveliveproject.bean;

/**
 * A live room's chat and control messages. Each MessageDataBean travels as the JSON of an IM custom
 * message to the room's group; messageType tells what it is (2 emoji, 5 the room notice shown
 * locally, 7 a kick: message = the kicked user's IM id, 9 joined the fans club, 15 a mute: message =
 * the user's id, maiId the new state, "1" muted).
 */
public class RoomMessageDataBean {
    public static final int TYPE_EMOJI = 2;
    public static final int TYPE_NOTICE = 5;
    public static final int TYPE_KICK = 7;
    public static final int TYPE_MUTE = 15;

    public static class MessageDataBean {
        private String message;
        private String pic;
        private String userid;
        private int messageType;
        private String isfensi;
        private String roomrole;
        private String nobilityPic;
        private String name;
        private String TXuserId;
        private String sex;
        private String maiId;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public void setIsfensi(String isfensi) {
            this.isfensi = isfensi;
        }

        public void setRoomrole(String roomrole) {
            this.roomrole = roomrole;
        }

        public void setNobilityPic(String nobilityPic) {
            this.nobilityPic = nobilityPic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTXuserId() {
            return TXuserId;
        }

        public void setTXuserId(String TXuserId) {
            this.TXuserId = TXuserId;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMaiId() {
            return maiId;
        }

        public void setMaiId(String maiId) {
            this.maiId = maiId;
        }
    }
}
