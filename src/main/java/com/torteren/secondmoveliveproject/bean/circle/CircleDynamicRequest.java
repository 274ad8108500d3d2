package com.torteren.secondmoveliveproject.bean.circle;

/**
 * The paid-content settings of a dynamic posted into a circle; the field names are the keys sent.
 */
public class CircleDynamicRequest {
    /** 1 when viewers pay to see the content. */
    public int isMoney;
    /** The price. */
    public String moneyNum;
    public int isMoneyVideo;
    public int isMoneyimage;
    /** How many pictures may be seen without paying: "0" all, blank none chosen. */
    public String isMoneyimageNum;
    public int isMoneyvoice;
}
