package com.torteren.secondmoveliveproject.bean;

/**
 * A live room's info as the caller sees it (app/getRoomInfo): roomrole 1 owner, 2 admin, 0 audience;
 * passstate 1 when a password locks it; roomtxcode its IM group; lastroomtxcode the group of the
 * room the caller entered before (0 if none).
 */
public class VoiceRoomDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int passstate;
        private String roompass;
        private int roomrole;
        private int isfensi;
        private String roombeiimg;
        private String pic;
        private String roomname;
        private String roomcode;
        private String roomtxcode;
        private int onlinenum;
        private int lastroomtxcode;
        private String roomnotice;

        public int getId() {
            return id;
        }

        public int getPassstate() {
            return passstate;
        }

        public String getRoompass() {
            return roompass;
        }

        public int getRoomrole() {
            return roomrole;
        }

        public int getIsfensi() {
            return isfensi;
        }

        public void setIsfensi(int isfensi) {
            this.isfensi = isfensi;
        }

        public String getRoombeiimg() {
            return roombeiimg;
        }

        public String getPic() {
            return pic;
        }

        public String getRoomname() {
            return roomname;
        }

        public String getRoomcode() {
            return roomcode;
        }

        public String getRoomtxcode() {
            return roomtxcode;
        }

        public int getOnlinenum() {
            return onlinenum;
        }

        public int getLastroomtxcode() {
            return lastroomtxcode;
        }

        public String getRoomnotice() {
            return roomnotice;
        }
    }
}
