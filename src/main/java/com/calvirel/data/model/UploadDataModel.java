/*
 * Holds one server reply decoded by Gson, where each annotated field is filled from the JSON key
 * named in its SerializedName. The getters and setters only read and write those fields, with no
 * checks or conversion. The reply is one flat mix of status flags, error strings, capture limits,
 * colours and device thresholds, plus one nested ProofOfAddress. No field depends on another and
 * no call order is needed. Keys missing from the JSON leave Java defaults: 0 for int, false for
 * boolean, and null for String, Integer and ProofOfAddress.
 */
package com.calvirel.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes these fields directly by reflection rather than through the setters, so the setters
 * matter only to code that builds or edits a reply by hand.
 */
public class UploadDataModel {
    /**
     * Key matching is exact and case-sensitive, so each SerializedName must match the server's
     * spelling letter for letter. For example, last_submissionId below would not be filled from a
     * key spelled last_submissionID. This field is read through getsubmission_id, with a
     * lower-case s.
     */
    @SerializedName("submission_id")
    private int submission_id;

    /**
     * Read through getappStatus, with a lower-case a, while the setter is setAppStatus; the
     * success flag below is a separate key with its own value.
     */
    @SerializedName("appStatus")
    private boolean appStatus;

    @SerializedName("companyName")
    private String companyName;

    @SerializedName("success")
    private boolean success;

    /**
     * Gson reads a quoted number such as "5" into an int field as 5, but a non-numeric string in
     * any int key makes the whole parse fail with JsonSyntaxException.
     */
    @SerializedName("remainingDocuments")
    private int remainingDocuments;


    /**
     * The key is max_document_capture_attempts, so getDocument_capture_attempt returns the limit
     * sent by the server, not a running count of attempts.
     */
    @SerializedName("max_document_capture_attempts")
    private int document_capture_attempt;

    @SerializedName("uuid_status")
    private int uuid_status;

    /**
     * Exposed as getErrors and setErrors, which are separate from getError and setError for the
     * "error" key further down.
     */
    @SerializedName("document_count_error")
    private String document_count_error;

    @SerializedName("submission_expired_error_status")
    private String submission_expired_error_status;

    @SerializedName("companyLogo")
    private String companyLogo;

    @SerializedName("environment")
    private String environment;

    /**
     * Has no annotation and package-private access, so with Gson's default naming the field name
     * process_error itself is the JSON key. Classes in the same package can also read or write it
     * without the accessor pair.
     */
    String process_error;

    /**
     * Although it names a count, this is a String. Gson's String reading turns a JSON number such
     * as 3 into "3", so callers must parse it themselves, and a missing key gives null rather than
     * 0.
     */
    @SerializedName("recapture_count")
    private String recapture_count;

    @SerializedName("primary_color")
    private String primary_color;

    @SerializedName("progress_text_change_timeout")
    private int progress_text_change_timeout;

    @SerializedName("acuant_connection_timeout")
    private int acuant_connection_timeout;

    @SerializedName("primary_text_color")
    private String primary_text_color;

    /**
     * dpiValue and pdfDpiValue come from two different keys, and nothing here derives one from the
     * other.
     */
    @SerializedName("dpi_value")
    private int dpiValue;

    @SerializedName("secondary_text_color")
    private String secondary_text_color;

    @SerializedName("pdf_dpi_value")
    private int pdfDpiValue;

    @SerializedName("secondary_color")
    private String secondary_color;

    @SerializedName("app_type")
    private int app_type;

    /**
     * additionaldocumentcount, customer_app_documentcount and is_additional_documents are three
     * independent keys, and no getter combines them.
     */
    @SerializedName("additionaldocumentcount")
    private int additionaldocumentcount;

    @SerializedName("customer_app_documentcount")
    private int customer_app_documentcount;

    @SerializedName("no_proof_of_address")
    private int no_proof_of_address;

    /**
     * Exposed as getDbVersion and setDbVersion, so code looking for the release value must use
     * those names.
     */
    @SerializedName("releaseID")
    private String releaseID;

    /**
     * Exposed as getNumberofSubmission and setNumberofSubmission rather than under the field's own
     * name.
     */
    @SerializedName("submissionCount")
    private int submissionCount;

    @SerializedName("liveness_check")
    private int liveness_check;

    @SerializedName("glare")
    private String glare;

    @SerializedName("is_additional_documents")
    private int is_additional_documents;

    /**
     * This is the only boxed count, so a missing key or a JSON null leaves it null rather than 0.
     * Unboxing it, as in int n = getMaxNumCaptureCount(), then throws NullPointerException.
     */
    @SerializedName("max_num_capture_count")
    private Integer maxNumCaptureCount;

    @SerializedName("additional_page_capture_count")
    private int additional_page_capture_count;

    @SerializedName("is_idcard")
    private int is_idcard;

    @SerializedName("is_liveness")
    private int is_liveness;

    @SerializedName("is_passport")
    private int is_passport;

    /**
     * Holds the value of the key beginning disable_powered_by, and getPoweredByIDPal returns it
     * with no inversion, so the value keeps the sense of that key rather than of the field name.
     */
    @SerializedName("disable_powered_by_idpal")
    private int poweredByIDPal;

    @SerializedName("uuid_blocked_status")
    private int uuid_blocked_status;

    @SerializedName("session_error_status")
    private String session_error_status;

    @SerializedName("sharpness")
    private String sharpness;

    @SerializedName("is_proof_of_address")
    private int is_proof_of_address;

    /**
     * The disk and RAM values arrive as Strings and must be parsed before any numeric comparison;
     * both are null when the keys are absent.
     */
    @SerializedName("android_disk_space")
    private String androidDiskSpace;

    @SerializedName("session_value")
    private String session_value;

    @SerializedName("android_ram_space")
    private String androidRamSpace;

    /**
     * Decoded by Gson from a nested JSON object into ProofOfAddress; it is null when the key is
     * absent, so check it before calling its methods.
     */
    @SerializedName("proof_of_address")
    private ProofOfAddress proofOfAddress;

    @SerializedName("error")
    private String error;

    @SerializedName("total_proof_of_address")
    private int total_proof_of_address;

    /**
     * The key is last_submissionId in mixed case, while the field and its accessors spell it
     * lastSubmissionID.
     */
    @SerializedName("last_submissionId")
    private int lastSubmissionID;

    /**
     * Read through getPostSubmissionPageCaptureCount, whose name leaves out the
     * "additional_document_maximum" part of the key.
     */
    @SerializedName("post_submission_additional_document_maximum_page_count")
    private int post_submission_maximum_page_capture_count;

    @SerializedName("appLinkValidationError")
    private String appLinkValidationError;

    /**
     * The accessors from here down do no range checks, so a zero or negative value sent by the
     * server passes straight through to the caller.
     */
    public int getProgressTextChangeTimeout() {
        return progress_text_change_timeout;
    }

    public void setProgressTextChangeTimeout(int progress_text_change_timeout) {
        this.progress_text_change_timeout = progress_text_change_timeout;
    }

    public int getAcuantConnectionTimeout() {
        return acuant_connection_timeout;
    }

    public void setAcuantConnectionTimeout(int acuant_connection_timeout) {
        this.acuant_connection_timeout = acuant_connection_timeout;
    }

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public int getTotal_proof_of_address() {
        return total_proof_of_address;
    }

    public void setTotal_proof_of_address(int total_proof_of_address) {
        this.total_proof_of_address = total_proof_of_address;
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

    public int getIs_idcard() {
        return is_idcard;
    }

    public void setIs_idcard(int is_idcard) {
        this.is_idcard = is_idcard;
    }

    public void setIs_liveness(int is_liveness) {
        this.is_liveness = is_liveness;
    }

    public int getIs_liveness() {
        return is_liveness;
    }

    public int getIs_passport() {
        return is_passport;
    }

    public void setIs_passport(int is_passport) {
        this.is_passport = is_passport;
    }

    public int getUuid_blocked_status() {
        return uuid_blocked_status;
    }

    public void setUuid_blocked_status(int uuid_blocked_status) {
        this.uuid_blocked_status = uuid_blocked_status;
    }

    public int getsubmission_id() {
        return submission_id;
    }

    public void setsubmission_id(int submission_id) {
        this.submission_id = submission_id;
    }

    public int getRemainingDocuments() {
        return remainingDocuments;
    }

    public void setRemainingDocuments(int remainingDocuments) {
        this.remainingDocuments = remainingDocuments;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getAdditionaldocumentcount() {
        return additionaldocumentcount;
    }

    public void setAdditionaldocumentcount(int additionaldocumentcount) {
        this.additionaldocumentcount = additionaldocumentcount;
    }

    public int getCustomer_app_documentcount() {
        return customer_app_documentcount;
    }

    public void setCustomer_app_documentcount(int customer_app_documentcount) {
        this.customer_app_documentcount = customer_app_documentcount;
    }

    public int getNumberofSubmission() {
        return submissionCount;
    }

    public void setNumberofSubmission(int submissionCount) {
        this.submissionCount = submissionCount;
    }

    public String getDbVersion() {
        return releaseID;
    }

    public void setDbVersion(String releaseID) {
        this.releaseID = releaseID;
    }

    public boolean getappStatus() {
        return appStatus;
    }

    public void setAppStatus(boolean appStatus) {
        this.appStatus = appStatus;
    }

    public String getRecapture_count() {
        return recapture_count;
    }

    public void setRecapture_count(String recapture_count) {
        this.recapture_count = recapture_count;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getPrimaryColor() {
        return primary_color;
    }

    public void setPrimaryColor(String primary_color) {
        this.primary_color = primary_color;
    }

    public String getSecondaryColor() {
        return secondary_color;
    }

    public void setSecondaryColor(String secondary_color) {
        this.secondary_color = secondary_color;
    }

    public int getNo_proofof_address() {
        return no_proof_of_address;
    }

    public void setNo_proofof_address(int no_proof_of_address) {
        this.no_proof_of_address = no_proof_of_address;
    }

    public int getLiveness_check() {
        return liveness_check;
    }

    public void setLiveness_check(int liveness_check) {
        this.liveness_check = liveness_check;
    }

    public void setGlare(String glare) {
        this.glare = glare;
    }

    public String getGlare() {
        return glare;
    }

    public void setSharpness(String sharpness) {
        this.sharpness = sharpness;
    }

    public String getSharpness() {
        return sharpness;
    }

    public int getUuid_status() {
        return uuid_status;
    }

    public void setUuid_status(int uuid_status) {
        this.uuid_status = uuid_status;
    }

    /**
     * Returns document_count_error, not the field named error; use getError for that key.
     */
    public String getErrors() {
        return document_count_error;
    }

    public void setErrors(String errors) {
        this.document_count_error = errors;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public ProofOfAddress getProofOfAddress() {
        return proofOfAddress;
    }

    public void setProofOfAddress(ProofOfAddress proofOfAddress) {
        this.proofOfAddress = proofOfAddress;
    }

    public String getAndroidDiskSpace() {
        return androidDiskSpace;
    }

    public void setAndroidDiskSpace(String androidDiskSpace) {
        this.androidDiskSpace = androidDiskSpace;
    }

    /**
     * Returns the boxed value and may be null; see the field comment before unboxing.
     */
    public Integer getMaxNumCaptureCount() {
        return maxNumCaptureCount;
    }

    public void setMaxNumCaptureCount(Integer maxNumCaptureCount) {
        this.maxNumCaptureCount = maxNumCaptureCount;
    }

    public String getAndroidRamSpace() {
        return androidRamSpace;
    }

    public void setAndroidRamSpace(String androidRamSpace) {
        this.androidRamSpace = androidRamSpace;
    }

    public int getLastSubmissionID() {
        return lastSubmissionID;
    }

    public void setLastSubmissionID(int lastSubmissionID) {
        this.lastSubmissionID = lastSubmissionID;
    }

    public int getPoweredByIDPal() {
        return poweredByIDPal;
    }

    public void setPoweredByIDPal(int poweredByIDPal) {
        this.poweredByIDPal = poweredByIDPal;
    }

    public int getDpiValue() {
        return dpiValue;
    }

    public void setDpiValue(int dpiValue) {
        this.dpiValue = dpiValue;
    }

    public String getSubmission_expired_error_status() {
        return submission_expired_error_status;
    }

    public void setSubmission_expired_error_status(String submission_expired_error_status) {
        this.submission_expired_error_status = submission_expired_error_status;
    }

    public String getPrimary_text_color() {
        return primary_text_color;
    }

    public void setPrimary_text_color(String primary_text_color) {
        this.primary_text_color = primary_text_color;
    }

    public String getSecondary_text_color() {
        return secondary_text_color;
    }

    public void setSecondary_text_color(String secondary_text_color) {
        this.secondary_text_color = secondary_text_color;
    }

    public int getIs_proof_of_address() {
        return is_proof_of_address;
    }

    public void setIs_proof_of_address(int is_proof_of_address) {
        this.is_proof_of_address = is_proof_of_address;
    }
    public int getIs_additional_documents() {
        return is_additional_documents;
    }

    public void setIs_additional_documents(int is_additional_documents) {
        this.is_additional_documents = is_additional_documents;
    }
    public int getAdditional_page_capture_count() {
        return additional_page_capture_count;
    }

    public void setAdditional_page_capture_count(int additional_page_capture_count) {
        this.additional_page_capture_count = additional_page_capture_count;
    }

    /**
     * Returns the unannotated process_error field, filled only if the reply carries that exact
     * key.
     */
    public String getProcess_error() {
        return process_error;
    }

    public void setProcess_error(String process_error) {
        this.process_error = process_error;
    }

    /**
     * Returns the maximum number of document capture attempts, as set from
     * max_document_capture_attempts.
     */
    public int getDocument_capture_attempt() {
        return document_capture_attempt;
    }

    public void setDocument_capture_attempt(int document_capture_attempt) {
        this.document_capture_attempt = document_capture_attempt;
    }

    public int getPdfDpiValue() {
        return pdfDpiValue;
    }

    public void setPdfDpiValue(int pdfDpiValue) {
        this.pdfDpiValue = pdfDpiValue;
    }

    /**
     * Returns the value of post_submission_additional_document_maximum_page_count, or 0 when that
     * key is absent.
     */
    public int getPostSubmissionPageCaptureCount() {
        return post_submission_maximum_page_capture_count;
    }

    public void setPostSubmissionPageCaptureCount(int post_submission_maximum_page_capture_count) {
        this.post_submission_maximum_page_capture_count = post_submission_maximum_page_capture_count;
    }

    /**
     * appLinkValidationError is a separate String key from error, session_error_status and the
     * other error fields, and it stays null when absent.
     */
    public String getAppLinkValidationError() {
        return appLinkValidationError;
    }

    public void setAppLinkValidationError(String appLinkValidationError) {
        this.appLinkValidationError = appLinkValidationError;
    }
}
