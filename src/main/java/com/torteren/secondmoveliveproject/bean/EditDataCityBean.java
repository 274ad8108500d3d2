/*
 * Turns one city node of the region table into a flat city name plus the names of its towns, one
 * AreaBean per child, kept in the children's order.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the city picker with its areas, taken from the region table (assets/city.json).
 */
public class EditDataCityBean {
    private final String city;
    /**
     * Filled once, in the constructor. getAreaList hands out this live list, so a caller's changes
     * show in every later read.
     */
    private final List<AreaBean> areaList = new ArrayList<>();

    public EditDataCityBean(CityinfoBean city) {
        this.city = city.getText();
        // city.getList() must not be null here: a node without a list throws NullPointerException,
        // while an empty list just gives an empty areaList.
        for (CityinfoBean town : city.getList()) {
            areaList.add(new AreaBean(town.getText()));
        }
    }

    public String getCity() {
        return city;
    }

    public List<AreaBean> getAreaList() {
        return areaList;
    }

    public static class AreaBean {
        private final String name;

        AreaBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
