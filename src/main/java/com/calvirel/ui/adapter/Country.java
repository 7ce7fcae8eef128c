package com.calvirel.ui.adapter;

import android.content.Context;

import java.util.Locale;

/**
 * One entry of the country picker.
 */
public class Country {

    /**
     * ISO 3166 alpha-2 code, e.g. "IE"; libphonenumber takes it as the region.
     */
    private final String code;
    private final String name;
    /**
     * International dial code without the "+", e.g. 353.
     */
    private final int dialCode;

    public Country(String code, String name, int dialCode) {
        this.code = code;
        this.name = name;
        this.dialCode = dialCode;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getDialCode() {
        return dialCode;
    }

    /**
     * The flag is the drawable named "flag_" + the lower-case code, e.g. flag_ie; 0 (no image)
     * when the app has none.
     */
    public int getResId(Context context) {
        return context.getResources().getIdentifier("flag_" + code.toLowerCase(Locale.ROOT),
                "drawable", context.getPackageName());
    }
}
