/*
 * Carries one user's record; UserDataBeanDao stores id and states in their own columns and the
 * whole object, all fields, as JSON in the DATA column.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

/**
 * One row of the local table USER_DATA_BEAN. The row with states == 1 is the signed-in user.
 */
public class UserDataBean {
    /**
     * Null until the row is inserted; the DAO then sets it to the row id. On read it comes from
     * the _id column, not from the JSON.
     */
    public Long id;
    /**
     * 1 marks the signed-in user; DaoManager.getSignedInUser finds that row. On read it comes from
     * the STATES column.
     */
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
    /** The rest of the own profile, copied from it when EditDataActivity loads it. */
    public String charmvalue;
    public String code;
    public String createtime;
    public String diamonds;
    public String dongtai;
    public String dongtaiall;
    public String endonlinetime;
    public String fansnumall;
    public String giftfunction;
    public String guanzhu;
    public String invitationcode;
    public String jinbi;
    public String loginname;
    public String messagealert;
    public String mi;
    public String nearfunction;
    public String onlinestatus;
    public String shipinstate;
    public String shipinzb;
    public String teenagers;
    public String yinpinzb;
    public String address;
    public String xingxiang;
    public String birthday;
    public String mysign;
    public String fansnum;
    public String biaoqianname;
    public String nianshouru;
    public String shengao;
    public String zhiyename;
    public String tizhong;
    public String isguizu;
    public String medal;
    public String guizutime;
    public String nobleid;
    public String headWear;
    public String roomcollectnum;
    public String minimgmoney;
    public int status;
    public int issendimg;
}
