/*
 * A single proof-of-address row for a list, built from five strings and always reported as an item
 * row rather than a header.
 */
package com.calvirel.data.model;

public class ProofOfAddressModel implements ListItem {
    /**
     * These fields are package-private, so classes in the same package can read and write them
     * directly without going through the setters. The required flag and the boolean type are both
     * held as Strings.
     */
    String title, subtile, isrequired, booltype,poafilename;

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles. The
     * required order is title, subtitle, required flag, boolean type, then file name.
     */
    public ProofOfAddressModel(String title, String subtile, String isrequired, String booltype, String poafilename) {
        this.title = title;
        this.subtile = subtile;
        this.isrequired = isrequired;
        this.booltype = booltype;
        this.poafilename = poafilename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtile() {
        return subtile;
    }

    public void setSubtile(String subtile) {
        this.subtile = subtile;
    }

    public String getIsrequired() {
        return isrequired;
    }

    public void setIsrequired(String isrequired) {
        this.isrequired = isrequired;
    }

    public String getBooltype() {
        return booltype;
    }

    public void setBooltype(String booltype) {
        this.booltype = booltype;
    }

    public String getPoafilename() {
        return poafilename;
    }

    public void setPoafilename(String poafilename) {
        this.poafilename = poafilename;
    }

    /**
     * Returns TYPE_ITEM for every instance, so a list never treats these rows as headers.
     */
    @Override
    public int getItemType() {
        return TYPE_ITEM;
    }
}
