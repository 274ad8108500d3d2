package com.torteren.secondmoveliveproject.bean;

/**
 * One item of the goods list of a category.
 */
public class GoodsinfoBean {
    private int id;
    private String name;
    private String price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
