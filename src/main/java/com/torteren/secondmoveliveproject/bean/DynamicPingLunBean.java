/*
 * A dynamic's comment page, parsed from JSON into private fields that have no setters. Every value
 * is read-only after parsing, and a key the answer leaves out stays at the Java default: null for
 * objects and lists, 0 for ints. Each comment carries its own replies, so a comment list and its
 * reply threads arrive in one answer.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * One page of a dynamic's comments ({code, msg, data: [comment]}), each with its replies.
 */
public class DynamicPingLunBean {
    private int code;
    private String msg;
    /**
     * Null when the answer has no data key, so check it before iterating. An empty page arrives as
     * an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int userid;
        private String nick;
        private String pic;
        private String message;
        private String createtime;
        /** 1 when the signed-in user likes the comment. */
        private int dzstate;
        /**
         * The like count, kept apart from dzstate, which only tells whether the signed-in user is
         * one of the likers.
         */
        private int givenum;
        /**
         * Null or empty when the comment has no replies. Each ReplyBean carries only a nick and a
         * message, with no id or time.
         */
        private List<ReplyBean> replyList;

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

        public String getMessage() {
            return message;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getDzstate() {
            return dzstate;
        }

        public int getGivenum() {
            return givenum;
        }

        public List<ReplyBean> getReplyList() {
            return replyList;
        }
    }

    /** A reply to a comment. */
    public static class ReplyBean {
        private String nick;
        private String message;

        public String getNick() {
            return nick;
        }

        public String getMessage() {
            return message;
        }
    }
}
