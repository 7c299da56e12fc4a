package com.client.tok.ui.countrylist;

import java.io.Serializable;

/**
 * One country of assets/country_list.json (read with Gson, so the keys are these field names): its
 * name, calling code without "+", and the letter its group in the list is headed by.
 */
public class CountryBean implements Serializable {
    private String countryName;
    private String countryCallingCode;
    private String headLetter;

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCallingCode() {
        return countryCallingCode;
    }

    public String getHeadLetter() {
        return headLetter;
    }
}
