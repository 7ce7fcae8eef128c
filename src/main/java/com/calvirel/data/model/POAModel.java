/*
 * Gson maps the response into two lists of AddressModel, one under proof_of_address_preferences
 * and one under additional_document_preferences.
 */
package com.calvirel.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class POAModel {

    @SerializedName("proof_of_address_preferences")
    @Expose
    private List<AddressModel> proofOfAddress = null;
    @SerializedName("additional_document_preferences")
    @Expose
    private List<AddressModel> addtionalDocuments = null;

    public List<AddressModel> getProofOfAddress() {
        return proofOfAddress;
    }

    public void setProofOfAddress(List<AddressModel> proofOfAddress) {
        this.proofOfAddress = proofOfAddress;
    }

    public List<AddressModel> getAddtionalDocuments() {
        return addtionalDocuments;
    }

    public void setAddtionalDocuments(List<AddressModel> addtionalDocuments) {
        this.addtionalDocuments = addtionalDocuments;
    }

}
