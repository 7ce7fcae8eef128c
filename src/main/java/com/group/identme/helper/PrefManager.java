/*
 * Stores and reads string values in one private SharedPreferences file, using a single editor for
 * all writes.
 */
package com.group.identme.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    Context _context;
    SharedPreferences identPref;
    SharedPreferences.Editor editor;
    int PRIVATE_MODE = 0;

    // Property declaration
    private static final String PREF_NAME = "IdentMeApp";

    public PrefManager(Context context) {
        this._context = context;
        identPref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = identPref.edit();
    }

    public void setData(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    public String getData(String key) {
        // A missing key yields an empty string instead of null.
        return identPref.getString(key, "");
    }
}
