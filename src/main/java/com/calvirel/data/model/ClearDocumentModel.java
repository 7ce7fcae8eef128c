package com.calvirel.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of clearDocument and updatePushNotificationDeliveryStatus. session is the server's
 * current session value, empty or absent when it did not change.
 */
public class ClearDocumentModel {

    @SerializedName("success")
    private boolean success;

    @SerializedName("session_value")
    private String session;

    public boolean getSuccess() {
        return success;
    }

    public String getSession() {
        return session;
    }
}
