/*
 * List item describing one address document entry: titles, an upload key, a required flag kept as
 * text, page limits and a capture state, with nested entries in child. Gson fills the annotated
 * fields. The constructor sets the display fields and the captured flag but leaves both page
 * counts at 0.
 */
package com.calvirel.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressModel implements ListItem {

    @SerializedName("title")
    @Expose
    private String addressTitle;
    @SerializedName("sub_title")
    @Expose
    private String addressSubtitle;
    @SerializedName("document_upload_key")
    @Expose
    private String addressParam;
    @SerializedName("is_required")
    @Expose
    private String addressRequired;
    @SerializedName("page_capture_count")
    @Expose
    private int maximumPageCount;
    @SerializedName("minimum_required")
    @Expose
    private int minimumRequired;

    private boolean captured;

    /**
     * Holds entries of the same type, so entries form a tree. It is null unless the payload or the
     * constructor supplies a list.
     */
    @SerializedName("child")
    @Expose
    private List<AddressModel> child = null;

    /**
     * captured is a Boolean unboxed into a primitive, so passing null throws NullPointerException.
     * maximumPageCount and minimumRequired are not set here.
     */
    public AddressModel(String addressTitle, String addressSubtitle, String addressParam, Boolean captured, String addressRequired, List<AddressModel> child) {
        super();
        this.addressTitle = addressTitle;
        this.addressSubtitle = addressSubtitle;
        this.addressParam = addressParam;
        this.addressRequired = addressRequired;
        this.child = child;
        this.captured = captured;

    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public String getAddressSubtitle() {
        return addressSubtitle;
    }

    public void setAddressSubtitle(String addressSubtitle) {
        this.addressSubtitle = addressSubtitle;
    }

    public String getAddressRequired() {
        return addressRequired;
    }

    public void setAddressRequired(String addressRequired) {
        this.addressRequired = addressRequired;
    }

    /**
     * Boxes the primitive field, so it never returns null.
     */
    public Boolean getCaptured() {
        return captured;
    }

    public void setCaptured(Boolean captured) {
        this.captured = captured;
    }

    public List<AddressModel> getChild() {
        return child;
    }

    public void setChild(List<AddressModel> child) {
        this.child = child;
    }

    @Override
    public int getItemType() {
        // Returns the fixed type 0 for every address entry.
        return 0;
    }


    public String getAddressParam() {
        return addressParam;
    }

    public void setAddressParam(String addressParam) {
        this.addressParam = addressParam;
    }

    public int getMinimumRequired() {
        return minimumRequired;
    }

    public void setMinimumRequired(int minimumRequired) {
        this.minimumRequired = minimumRequired;
    }

    /**
     * Name differs from the field it reads: maximumPageCount, which Gson fills from
     * page_capture_count.
     */
    public int getCaptureCount() {
        return maximumPageCount;
    }

    public void setCaptureCount(int captureCount) {
        this.maximumPageCount = captureCount;
    }
}
