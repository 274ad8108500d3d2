package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

/**
 * One row of the local table USER_DATA_BEAN. The row with states == 1 is the signed-in user.
 */
public class UserDataBean {
    public Long id;
    public int states;
    public int userId;
    public String token;
    public String nick;
    public String pic;
    /** "1" man, "2" woman. */
    public String sex;
    public String tengxuncode;
    public String usercode;
    public int iswanshan;
    public String lon;
    public String lat;
    public String isVip;
}
