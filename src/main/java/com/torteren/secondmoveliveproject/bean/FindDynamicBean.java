package com.torteren.secondmoveliveproject.bean;

/**
 * A dynamic posted in a circle, as the circle lists show it. The circle's id travels in lon and
 * its name in lat.
 */
public class FindDynamicBean {
    public int id;
    public int userid;
    public String nick;
    public String pic;
    public String message;
    public String lon;
    public String lat;
    /** 2 when the viewer is a member of the dynamic's circle. */
    public int isJoin;
    /** 1 liked by the viewer, 2 not. */
    public int dzstate;
    public int givenum;
    public int commentnum;
    public String medal;
    public String toushi;
    public int isBeckoning;
}
