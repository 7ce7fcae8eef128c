/*
 * Plain holder pairing a field name with its required flag, both strings, so callers compare the
 * flag as text.
 */
package com.calvirel.data.model;

public class CustomArrayValueModel {
    private String fieldname;
    private String isrequired;

    public String getFieldname() {
        return fieldname;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public String getIsrequired() {
        return isrequired;
    }

    public void setIsrequired(String isrequired) {
        this.isrequired = isrequired;
    }
}
