/*
 * Gson maps a profile response into a success flag, a session value, a list of profiles and error
 * texts, each exposed through a getter and setter.
 */
package com.calvirel.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileModel {

    /**
     * Boxed Boolean, so getSuccess returns null when the key is missing, and unboxing that null in
     * a condition throws a NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("session_value")
    @Expose
    private String sessionValue;

    /**
     * Stays null rather than empty when the response has no profileList key.
     */
    @SerializedName("profileList")
    @Expose
    private List<ProfileListModel> profileList = null;

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("appLinkValidationError")
    private String appLinkValidationError;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getSessionValue() {
        return sessionValue;
    }

    public void setSessionValue(String sessionValue) {
        this.sessionValue = sessionValue;
    }

    public List<ProfileListModel> getProfileList() {
        return profileList;
    }

    public void setProfileList(List<ProfileListModel> profileList) {
        this.profileList = profileList;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getAppLinkValidationError() {
        return appLinkValidationError;
    }

    public void setAppLinkValidationError(String appLinkValidationError) {
        this.appLinkValidationError = appLinkValidationError;
    }

}
