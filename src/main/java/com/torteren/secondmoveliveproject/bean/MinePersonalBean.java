package com.torteren.secondmoveliveproject.bean;

/**
 * The signed-in user's own profile, as the server answers it ({code, msg, data}).
 */
public class MinePersonalBean {
    private int code;
    private String msg;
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
        private String token;
        private String nick;
        private String pic;
        /** 1 man, 2 woman, 0 not chosen yet. */
        private int sex;
        private String tengxuncode;
        private String usercode;
        /** 1 once the profile is completed after sign-up. */
        private int iswanshan;
        /** The user's city. */
        private String address;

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

        public String getAddress() {
            return address;
        }
    }
}
