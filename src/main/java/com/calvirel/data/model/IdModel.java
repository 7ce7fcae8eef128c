/*
 * Carries a JSON response about a submission, read through Gson: the submission ids,
 * remaining-document and session values, several error messages and two uuid status codes. Fields
 * without @SerializedName use their own names as JSON keys, so renaming such a field changes the
 * key it reads. Fields absent from a response keep Java defaults: 0 for the numbers and null for
 * the strings and the list.
 */
package com.calvirel.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdModel extends BaseModel {


    /**
     * last_submissionId is read into an int while submission_id goes into a long, so a last id
     * beyond the int range cannot be parsed into this field.
     */
    @SerializedName("last_submissionId")
    private int lastSubmissionID;

    @SerializedName("submission_id")
    private long submissionId;

    private String remainingDoc;
    private String session_value;
    private String session_error_status;
    private String document_count_error;
    private String error;

    /**
     * Stays null, not empty, when the key is absent, so callers need a null check before
     * iterating.
     */
    @SerializedName("validation_errors")
    private List<String> validation_errors;

    /**
     * The JSON key additional_doc_error fills Report_error, so neither the field nor its accessors
     * are named after the key.
     */
    @SerializedName("additional_doc_error")
    private String Report_error;

    @SerializedName("process_error")
    private String process_error;

    /**
     * A primitive int, so 0 stands both for a zero value and for a missing key; the same holds for
     * uuid_blocked_status.
     */
    private int uuid_status;


    private int uuid_blocked_status;

    public String getProcess_error() {
        return process_error;
    }

    public void setProcess_error(String process_error) {
        this.process_error = process_error;
    }

    public List<String> getValidation_errors() {
        return validation_errors;
    }

    public void setValidation_errors(List<String> validation_errors) {
        this.validation_errors = validation_errors;
    }

    public int getUuid_status() {
        return uuid_status;
    }

    public void setUuid_status(int uuid_status) {
        this.uuid_status = uuid_status;
    }


    public String getDocument_count_error() {
        return document_count_error;
    }

    public void setDocument_count_error(String document_count_error) {
        this.document_count_error = document_count_error;
    }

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



    public long getSubmissionId() {
        return submissionId;

    }

    public void setSubmissionId(long submissionId) {
        this.submissionId = submissionId;
    }



    public void setRemainingDoc(String remainingDoc) {
        this.remainingDoc = remainingDoc;
    }



    public String getRemainingDoc() {
        return remainingDoc;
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

    public String getReport_error() {
        return Report_error;
    }

    public void setReport_error(String report_error) {
        this.Report_error = report_error;
    }
    public int getLastSubmissionID() {
        return lastSubmissionID;
    }

    public void setLastSubmissionID(int lastSubmissionID) {
        this.lastSubmissionID = lastSubmissionID;
    }
}
