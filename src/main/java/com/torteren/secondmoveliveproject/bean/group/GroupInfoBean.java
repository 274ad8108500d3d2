package com.torteren.secondmoveliveproject.bean.group;

import java.io.Serializable;

/**
 * A group (circle) as its join page shows it, with the viewer's membership.
 */
public class GroupInfoBean implements Serializable {
    public int id;
    public String shortId;
    /** 2 when the viewer is a member. */
    public int isJoin;
    public String minGroupName;
    public String groupHeads;
    public String content;
    /** 1 free to join, 2 paid. */
    public int isMoney;
    /** The join price for men and for women. */
    public String nanMoney;
    public String nvMoney;
    public String noticeTitle;
    public String noticeContent;
}
