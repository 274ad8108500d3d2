/*
 * Holds one address record read from the server, with the ids of its province, city and town next
 * to their name objects. It has no setters, so its fields are filled directly, as a JSON parser or
 * Java deserialization does.
 */
package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/**
 * One shipping address of the user, as the server lists it. status 1 marks the default address.
 */
public class AddressinfoBean implements Serializable {
    private int id;
    private String receiver;
    private String mobile;
    private String address;
    private int provinceId;
    private int cityId;
    private int townId;
    private int status;
    /**
     * AreaBean is Serializable as well because these nested objects are written along with the
     * address. A nested object that was not serializable would make writing the address fail.
     */
    private AreaBean province;
    private AreaBean city;
    private AreaBean town;

    public int getId() {
        return id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getTownId() {
        return townId;
    }

    public int getStatus() {
        return status;
    }

    public AreaBean getProvince() {
        return province;
    }

    public AreaBean getCity() {
        return city;
    }

    public AreaBean getTown() {
        return town;
    }

    /** A province, city or town of the address. */
    public static class AreaBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
