/*
 * Holds one phone-related response behind plain getters and setters. It carries a success flag, a
 * phone key, a remaining-document count and a blocked status. It also carries error and session
 * fields, a submission id and a link validation error.
 */
package com.calvirel.data.model;

import com.google.gson.annotations.SerializedName;

public class ContactNumberModel {

    private boolean success;
    private String Phone_key;
    /**
     * Primitive int here, so an absent value reads as 0, unlike the nullable Integer in the
     * document model.
     */
    private int remainingDocuments;
    private int uuid_blocked_status;
    private String error;
    private String session_error_status;
    private String session_value;
    /**
     * Long, and 0 when the value is absent.
     */
    private long submissionID;
    @SerializedName("appLinkValidationError")
    private String appLinkValidationError;

    public String getSession_error_status() {
        return session_error_status;
    }

    public void setSession_error_status(String session_error_status) {
        this.session_error_status = session_error_status;
    }

    public String getSession_value() {
        return session_value;
    }

    public void setSession_value(String session_value) {
        this.session_value = session_value;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getPhone_key() {
        return Phone_key;
    }

    public void setPhone_key(String phone_key) {
        this.Phone_key = phone_key;
    }

    /**
     * Spelled with a lowercase r after get and set, so callers must use this exact spelling.
     */
    public int getremainingDocuments() {
        return remainingDocuments;
    }

    public void setremainingDocuments(int remainingDocuments) {
        this.remainingDocuments = remainingDocuments;
    }

    public int getUuid_blocked_status() {
        return uuid_blocked_status;
    }

    public void setUuid_blocked_status(int uuid_blocked_status) {
        this.uuid_blocked_status = uuid_blocked_status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public long getSubmissionID() {
        return submissionID;
    }

    public void setSubmissionID(long submissionID) {
        this.submissionID = submissionID;
    }

    public String getAppLinkValidationError() {
        return appLinkValidationError;
    }

    public void setAppLinkValidationError(String appLinkValidationError) {
        this.appLinkValidationError = appLinkValidationError;
    }
}
