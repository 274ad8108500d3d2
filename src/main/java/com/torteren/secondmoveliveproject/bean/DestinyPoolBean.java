package com.torteren.secondmoveliveproject.bean;

/**
 * One destiny-pool entry: its writer (app id, IM id, nick, avatar) and its text and picture.
 */
public class DestinyPoolBean {
    public int userid;
    public String tengxuncode;
    public String nick;
    public String pic;
    public String message;
    public String image;
}
