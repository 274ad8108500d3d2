package com.torteren.secondmoveliveproject.bean.circle;

import java.io.Serializable;

/**
 * A circle as its own page shows it, with the viewer's place in it.
 */
public class CircleBean implements Serializable {
    public int id;
    public String shortId;
    public String minGroupName;
    public String groupHeads;
    public String content;
    public int memberNum;
    /** 2 when the viewer is a member. */
    public int isJoin;
    /** The viewer's role: 2 owner, 1 admin, 3 member. */
    public int role;
    public CircleSignInInfoBean signInfo;
}
