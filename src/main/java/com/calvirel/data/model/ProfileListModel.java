package com.calvirel.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One business profile of the "profileList" array: its id, kept as the chosen profile, and the
 * name shown in the list.
 */
public class ProfileListModel {

    @SerializedName("profileID")
    @Expose
    private String profileID;

    @SerializedName("profilename")
    @Expose
    private String profilename;

    public String getProfileID() {
        return profileID;
    }

    public String getProfilename() {
        return profilename;
    }
}
