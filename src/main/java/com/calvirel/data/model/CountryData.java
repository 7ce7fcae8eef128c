package com.calvirel.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of assets/countries.json: the country code and its English name.
 */
public class CountryData {

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
