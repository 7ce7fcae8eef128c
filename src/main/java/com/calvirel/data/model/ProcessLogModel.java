package com.calvirel.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of trackApplicationProcess. actionTaken echoes the logged action, so a refused guaranteed
 * log can be sent again.
 */
public class ProcessLogModel {

    @SerializedName("success")
    private boolean success;

    @SerializedName("action_taken")
    private String actionTaken;

    public boolean getSuccess() {
        return success;
    }

    public String getActionTaken() {
        return actionTaken;
    }
}
