package com.calvirel.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The part every upload response shares: "success", and on failure an "errors" object whose
 * "message" is shown to the user. errors stays null when the key is absent.
 */
public class BaseModel {

    @SerializedName("success")
    private boolean success;

    @SerializedName("errors")
    private Errors errors;

    public boolean isSuccess() {
        return success;
    }

    public Errors getErrors() {
        return errors;
    }

    public static class Errors {

        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
