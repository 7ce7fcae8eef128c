/*
 * Gson maps the proof-of-address settings into five separate lists: capture methods, titles,
 * subtitles, required flags and file names. Each list is filled on its own from its JSON key, and
 * this class does not check that the lists have equal lengths.
 */
package com.calvirel.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProofOfAddress {

    @SerializedName("capture_method")
    private List<String> captureMethod = null;
    @SerializedName("address_title")
    private List<String> addressTitle = null;
    @SerializedName("address_subtitle")
    private List<String> addressSubtitle = null;
    /**
     * The required flags are held as boxed Integers, so a JSON null element comes through as a
     * null entry, and unboxing it throws.
     */
    @SerializedName("address_required")
    private List<Integer> addressRequired = null;
    @SerializedName("poafilename")
    private List<String> poafilename = null;

    public List<String> getCaptureMethod() {
        return captureMethod;
    }

    public void setCaptureMethod(List<String> captureMethod) {
        this.captureMethod = captureMethod;
    }

    public List<String> getAddressTitle() {
        return addressTitle;
    }

    public void setAddressTitle(List<String> addressTitle) {
        this.addressTitle = addressTitle;
    }

    public List<String> getAddressSubtitle() {
        return addressSubtitle;
    }

    public void setAddressSubtitle(List<String> addressSubtitle) {
        this.addressSubtitle = addressSubtitle;
    }

    public List<Integer> getAddressRequired() {
        return addressRequired;
    }

    public void setAddressRequired(List<Integer> addressRequired) {
        this.addressRequired = addressRequired;
    }

    public List<String> getPoafilename() {
        return poafilename;
    }

    public void setPoafilename(List<String> poafilename) {
        this.poafilename = poafilename;
    }

}
