package com.torteren.secondmoveliveproject.bean.group;

import java.util.List;

/**
 * A group's preview on its join page: members, the sign-in prize pool and today's sign-ins.
 */
public class GroupPreviewBean {
    public List<GroupUser> allGroupUser;
    public Jackpot rongMinGroupJackpot;
    public List<SignIn> signInList;

    public static class GroupUser {
        public int id;
        public String nick;
        public String pic;
        /** 1 online. */
        public int onlinestatus;
    }

    public static class Jackpot {
        /** The task that earns diamonds: 1 image-text posts, 3 voice posts, other video posts. */
        public int taskType;
        public int visitNum;
        public int signinNum;
        public int onlineNum;
        public int surplusDia;
        public int receiveDia;
        /** Diamonds a man and a woman win by signing in. */
        public int manDia;
        public int woManDia;
    }

    public static class SignIn {
        public String nick;
        public String pic;
        public int diamond;
    }
}
