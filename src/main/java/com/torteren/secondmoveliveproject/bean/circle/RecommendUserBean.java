package com.torteren.secondmoveliveproject.bean.circle;

/**
 * A user recommended on the circles' discover tab.
 */
public class RecommendUserBean {
    public int id;
    public String nick;
    public String pic;
}
