/*
 * Holds one identity-document response: names, address, birth and nationality details, card type,
 * match and status flags, session values and error fields. Gson fills each field from the JSON key
 * in its @SerializedName, and Parceler flattens it through the bean accessors. Every getter and
 * setter is a plain pass-through with no validation or conversion. Boxed fields stay null when
 * their key is absent, while the three primitive fields fall back to 0.
 */
package com.calvirel.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * BEAN serialization makes Parceler go through these getters and setters rather than the fields.
 * The wrapper builds instances with the implicit no-argument constructor. So each parcelled field
 * needs a matching public pair, and adding a constructor with parameters would require keeping a
 * no-argument one.
 */
@Parcel(Parcel.Serialization.BEAN)
public class AcuantDocumentModel {
    /**
     * JSON keys mix styles, such as authentication_result here and FacialMatch below. Each
     * annotation must match the payload key exactly, including case.
     */
    @SerializedName("authentication_result")
    private String authenticationResult;
    /**
     * Boxed, so an absent or null key leaves it null, which is distinct from false.
     */
    @SerializedName("FacialMatch")
    private Boolean facialMatch;
    @SerializedName("Address")
    private String address;
    @SerializedName("Address2")
    private String address2;
    @SerializedName("Address3")
    private String address3;
    @SerializedName("City")
    private String city;
    @SerializedName("Zip")
    private String zip;
    @SerializedName("State")
    private String state;
    @SerializedName("IdCountry")
    private String idCountry;
    @SerializedName("CountryShort")
    private String countryShort;
    @SerializedName("PlaceOfBirth")
    private String placeOfBirth;
    @SerializedName("Nationality")
    private String nationality;
    @SerializedName("NameFirst")
    private String nameFirst;
    @SerializedName("NameLast")
    private String nameLast;
    @SerializedName("Country")
    private String country;
    @SerializedName("County")
    private String county;
    @SerializedName("CountryLong")
    private String countryLong;
    /**
     * Kept as the raw string from the payload; no date parsing happens in this class.
     */
    @SerializedName("DateOfBirth4")
    private String dateOfBirth4;
    @SerializedName("Sex")
    private String sex;
    /**
     * Integer rather than int, so a missing count stays null. The parcel wrapper writes a presence
     * flag for it.
     */
    @SerializedName("RemainingDocuments")
    private Integer remainingDocuments;
    @SerializedName("card_type")
    private String cardType;
    @SerializedName("error")
    private String error;
    /**
     * Primitive, so a missing key leaves the default 0, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("uuid_blocked_status")
    private int uuid_blocked_status;
    /**
     * Long, so ids above the int range survive both JSON reading and the parcel's writeLong.
     */
    @SerializedName("submission_id")
    private long submissionID;
    @SerializedName("submission_expired_error_status")
    private String submission_expired_error_status;
    @SerializedName("appLinkValidationError")
    private String appLinkValidationError;

    @SerializedName("process_error")
    private String process_error;

    @SerializedName("session_error_status")
    private String session_error_status;

    /**
     * Boxed like facialMatch, so null means the key was absent rather than false.
     */
    @SerializedName("success")
    private Boolean success;

    @SerializedName("session_value")
    private String sessionValue;

    /**
     * The JSON key differs from the field name. Renaming the field keeps the mapping, but changing
     * this annotation changes which payload key fills it. Declared int, so the payload value must
     * be numeric for Gson to read it.
     */
    @SerializedName("ResponseCodeAutoDetectStateDesc")
    private int acuant_errorCode;

    //*************************************** getter setter method **************************************

    public String getProcess_error() {
        // Returns the process_error text as received, or null when the key was absent.
        return process_error;
    }

    public void setProcess_error(String process_error) {
        this.process_error = process_error;
    }

    public String getSession_error_status() {
        return session_error_status;
    }

    public void setSession_error_status(String session_error_status) {
        this.session_error_status = session_error_status;
    }

    /**
     * 0 if ResponseCodeAutoDetectStateDesc was missing from the payload.
     */
    public int getAcuant_errorCode() {
        return acuant_errorCode;
    }

    public void setAcuant_errorCode(int acuant_errorCode) {
        this.acuant_errorCode = acuant_errorCode;
    }

    public String getSessionValue() {
        return sessionValue;
    }

    public void setSessionValue(String sessionValue) {
        this.sessionValue = sessionValue;
    }

    /**
     * May return null, so callers must check before unboxing to boolean, or the unboxing throws
     * NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getAuthenticationResult() {
        return authenticationResult;
    }

    public void setAuthenticationResult(String authenticationResult) {
        this.authenticationResult = authenticationResult;
    }

    /**
     * Null when FacialMatch was absent; the same null check applies before unboxing.
     */
    public Boolean getFacialMatch() {
        return facialMatch;
    }

    public void setFacialMatch(Boolean facialMatch) {
        this.facialMatch = facialMatch;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIdCountry() {
        return idCountry;
    }

    public void setIdCountry(String idCountry) {
        this.idCountry = idCountry;
    }

    public String getCountryShort() {
        return countryShort;
    }

    public void setCountryShort(String countryShort) {
        this.countryShort = countryShort;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNameFirst() {
        return nameFirst;
    }

    public void setNameFirst(String nameFirst) {
        this.nameFirst = nameFirst;
    }

    public String getNameLast() {
        return nameLast;
    }

    public void setNameLast(String nameLast) {
        this.nameLast = nameLast;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCountryLong() {
        return countryLong;
    }

    public void setCountryLong(String countryLong) {
        this.countryLong = countryLong;
    }

    public String getDateOfBirth4() {
        return dateOfBirth4;
    }

    public void setDateOfBirth4(String dateOfBirth4) {
        this.dateOfBirth4 = dateOfBirth4;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Null when RemainingDocuments was absent; unboxing it to int without a check throws.
     */
    public Integer getRemainingDocuments() {
        return remainingDocuments;
    }

    public void setRemainingDocuments(Integer remainingDocuments) {
        this.remainingDocuments = remainingDocuments;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Returns 0 when uuid_blocked_status was absent from the payload.
     */
    public int getUuid_blocked_status() {
        return uuid_blocked_status;
    }

    public void setUuid_blocked_status(int uuid_blocked_status) {
        this.uuid_blocked_status = uuid_blocked_status;
    }

    /**
     * 0 when submission_id was absent; the parcel wrapper copies it with writeLong and readLong.
     */
    public long getSubmissionID() {
        return submissionID;
    }

    public void setSubmissionID(long submissionID) {
        this.submissionID = submissionID;
    }

    public String getSubmission_expired_error_status() {
        return submission_expired_error_status;
    }

    public void setSubmission_expired_error_status(String submission_expired_error_status) {
        this.submission_expired_error_status = submission_expired_error_status;
    }

    public String getAppLinkValidationError() {
        return appLinkValidationError;
    }

    /**
     * Like every setter here, stores the value as given, including null.
     */
    public void setAppLinkValidationError(String appLinkValidationError) {
        this.appLinkValidationError = appLinkValidationError;
    }
}
