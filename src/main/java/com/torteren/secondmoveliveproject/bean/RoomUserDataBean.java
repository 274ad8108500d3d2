package com.torteren.secondmoveliveproject.bean;

/**
 * A user's card in a live room (app/getRoomUserInfo): guanzhuState 1 followed, 2 not; isjinyan 1
 * muted, 2 not; kickOut 0 when the user cannot be put out of the room.
 */
public class RoomUserDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String tengxuncode;
        private String nick;
        private String pic;
        private int guanzhuState;
        private int isjinyan;
        private int kickOut;

        public int getId() {
            return id;
        }

        public String getTengxuncode() {
            return tengxuncode;
        }

        public String getNick() {
            return nick;
        }

        public String getPic() {
            return pic;
        }

        public int getGuanzhuState() {
            return guanzhuState;
        }

        public void setGuanzhuState(int guanzhuState) {
            this.guanzhuState = guanzhuState;
        }

        public int getIsjinyan() {
            return isjinyan;
        }

        public void setIsjinyan(int isjinyan) {
            this.isjinyan = isjinyan;
        }

        public int getKickOut() {
            return kickOut;
        }
    }
}
