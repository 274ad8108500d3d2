package com.torteren.secondmoveliveproject.bean.circle;

import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean;

/**
 * A circle as its own page shows it, with the viewer's place in it. A circle is a group: the group
 * screens (notice, join review) take it as their GroupInfoBean.
 */
public class CircleBean extends GroupInfoBean {
    public int memberNum;
    /** The viewer's role: 2 owner, 1 admin, 3 member. */
    public int role;
    public CircleSignInInfoBean signInfo;
    /** Dynamics 1 public, 2 private; shown 1/2; online and sign-in lists visible 1/0. */
    public int isShare;
    public int isExplicit;
    public int isOnlineLook;
    public int isSignLook;
    /** A paid join lasts 1 forever, 2 a month, 3 a year. */
    public int payModel;
    /** Who may post: 1 every member, 2 the owner and admins. */
    public int releasePermission;
}
