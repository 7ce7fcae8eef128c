/*
 * Holds one log record: string fields for results, match data and document data, three int codes,
 * and a success flag. A model is made either with the no-arg constructor and setters, as the
 * parcel code does, or through newBuilder(). With the Builder, chained with* calls fill it and
 * build() copies those values into a new model through the setters. The Builder covers every field
 * except uuid_blocked_status and error, which stay 0 and null until their setters are called.
 */
package com.calvirel.data.api.model;

import org.parceler.Parcel;

/**
 * BEAN mode makes Parceler go through the getters and setters rather than the fields. Each carried
 * value therefore needs a public getter/setter pair, and the public no-arg constructor must stay.
 */
@Parcel(Parcel.Serialization.BEAN)
public class AcuantLogModel {

    private boolean success;

    private String clientkey;

    private int userType;

    private int uuid_blocked_status;

    /**
     * Reached only as getPrimaryId/setPrimaryId. The parcel code uses those accessor names, not
     * this field name.
     */
    private int primary_id;

    private String error;

    public int getUuid_blocked_status() {
        return uuid_blocked_status;
    }

    public void setUuid_blocked_status(int uuid_blocked_status) {
        this.uuid_blocked_status = uuid_blocked_status;
    }

    public String getIsFacialMatch() {
        return isFacialMatch;
    }

    public void setIsFacialMatch(String isFacialMatch) {
        this.isFacialMatch = isFacialMatch;
    }

    /**
     * Both match values are kept as strings, so nothing here parses them or checks a range. A
     * value such as "87.5" is stored exactly as given.
     */
    private String isFacialMatch;
    private String facialMatchPercentage;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Returns a new Builder whose values start at Java defaults: false, 0 and null.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getClientkey() {
        return clientkey;
    }

    public void setClientkey(String clientkey) {
        this.clientkey = clientkey;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getPrimaryId() {
        return primary_id;
    }

    public void setPrimaryId(int primaryId) {
        this.primary_id = primaryId;
    }


    private String useruniquekey;

    public String getUseruniquekey() {
        return useruniquekey;
    }

    public void setUseruniquekey(String useruniquekey) {
        this.useruniquekey = useruniquekey;
    }



    private String documentType;

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    private String documentUniqueNumber;

    public String getDocumentUniqueNumber() {
        return documentUniqueNumber;
    }

    public void setDocumentUniqueNumber(String documentUniqueNumber) {
        this.documentUniqueNumber = documentUniqueNumber;
    }

    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }


    private String authenticationResult;

    public String getAuthenticationResult() {
        return authenticationResult;
    }

    public void setAuthenticationResult(String authenticationResult) {
        this.authenticationResult = authenticationResult;
    }

    /**
     * Stored under this name but read and written only through getDidFailMessage and
     * setDidFailMessage.
     */
    private String setdidFailMessage;

    public String getDidFailMessage() {
        return setdidFailMessage;
    }

    public void setDidFailMessage(String setdidFailMessage) {
        this.setdidFailMessage = setdidFailMessage;
    }

    /**
     * Stored under this name but reached only through getImageAccept and setImageAccept.
     */
    private String setImageAccept;

    public String getImageAccept() {
        return setImageAccept;
    }

    public void setImageAccept(String setImageAccept) {
        this.setImageAccept = setImageAccept;
    }

    public String getFacialMatchPercentage() {
        return facialMatchPercentage;
    }

    public void setFacialMatchPercentage(String facialMatchPercentage) {
        this.facialMatchPercentage = facialMatchPercentage;
    }

    /**
     * The parcel reader needs this constructor: it creates an empty model and then fills it with
     * setters.
     */
    public AcuantLogModel() {
    }

    /**
     * Copies each Builder value through the setters. A value never set on the Builder arrives as
     * its default, for example userType 0 and clientkey null.
     */
    private AcuantLogModel(Builder builder) {
        setSuccess(builder.success);
        setClientkey(builder.clientkey);
        setUserType(builder.userType);
        setUseruniquekey(builder.useruniquekey);
        setDocumentType(builder.documentType);
        setDocumentUniqueNumber(builder.documentUniqueNumber);
        setTransactionId(builder.transactionId);
        setAuthenticationResult(builder.authenticationResult);
        setDidFailMessage(builder.setdidFailMessage);
        setImageAccept(builder.setImageAccept);
        setPrimaryId(builder.primaryId);
        setIsFacialMatch(builder.isFacialMatch);
        setFacialMatchPercentage(builder.facialMatchPercentage);
    }


    /**
     * Collects values for one model. It is not synchronized, and each build() copies the current
     * values into a separate model, so the same Builder can produce several models.
     */
    public static final class Builder {
        private boolean success;
        private String clientkey;
        private int userType;
        private String useruniquekey;
        private String documentType;
        private String documentUniqueNumber;
        private String transactionId;
        private String authenticationResult;
        private String setdidFailMessage;
        private String setImageAccept;
        private String isFacialMatch;
        private String facialMatchPercentage;
        private int primaryId;

        /**
         * Private, so a Builder can only come from AcuantLogModel.newBuilder().
         */
        private Builder() {
        }

        /**
         * Each with* method stores one value and returns this Builder, so calls chain. A later
         * call for the same field replaces the earlier value.
         */
        public Builder withSucess(boolean val) {
            success = val;
            return this;
        }

        public Builder withClientkey(String val) {
            clientkey = val;
            return this;
        }

        public Builder withUserType(int val) {
            userType = val;
            return this;
        }

        public Builder withPrimaryId(int primaryId) {
            this.primaryId = primaryId;
            return this;
        }

        public Builder withUseruniquekey(String val) {
            useruniquekey = val;
            return this;
        }

        public Builder withDocumentType(String val) {
            documentType = val;
            return this;
        }

        public Builder withDocumentUniqueNumber(String val) {
            documentUniqueNumber = val;
            return this;
        }

        public Builder withTransactionId(String val) {
            transactionId = val;
            return this;
        }

        public Builder withAuthenticationResult(String val) {
            authenticationResult = val;
            return this;
        }

        public Builder withsetdidFailMessaget(String val) {
            setdidFailMessage = val;
            return this;
        }

        public Builder withsetImageAccept(String val) {
            setImageAccept = val;
            return this;
        }

        public Builder withsetisFacialMatch(String val) {
            isFacialMatch = val;
            return this;
        }

        public Builder withsetfacialPercentage(String val) {
            facialMatchPercentage = val;
            return this;
        }

        /**
         * Can be called more than once; each call returns a new model built from the values set so
         * far.
         */
        public AcuantLogModel build() {
            return new AcuantLogModel(this);
        }
    }
}
