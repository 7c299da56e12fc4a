/*
 * Plain holder of one phone number entry: an id, the ccc value, the number itself and a country
 * name. It only stores and returns values, and it is Serializable so it can be passed as an extra.
 */
package com.client.tok.ui.phone.bean;

import java.io.Serializable;

/**
 * Row of table phone_info.
 */
public class PhoneInfo implements Serializable {
    private int id;
    private String ccc;
    private String phoneNum;
    private String countryName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCcc() {
        return ccc;
    }

    public void setCcc(String ccc) {
        this.ccc = ccc;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

}
