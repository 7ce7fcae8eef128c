/*
 * Holds the description of one dynamic form field together with the Android widget bound to it and
 * the value entered for it. Jackson fills the name, type, min and max length, required flag,
 * parameter name and selected ID from JSON. The option lists, widgets, date format and value are
 * ordinary bean properties read and written through their getters and setters. No method in the
 * class checks or converts any of these values.
 */
package com.calvirel.data.model;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * With ignoreUnknown set, JSON keys that match no property are dropped instead of making
 * deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LibraryCustomModel {

    /**
     * Each list starts empty, so its getter returns an empty list rather than null until a setter
     * replaces it. The setters store the caller's own list instance, so passing null makes the
     * getter return null, and later changes made by the caller show up here.
     */
    private ArrayList<String> dataFieldSpinnerItems = new ArrayList<>();
    private ArrayList<String> dataFieldRadioItems = new ArrayList<>();
    private ArrayList<String> dataFieldCheckboxItems = new ArrayList<>();
    private ArrayList<String> dataFieldCheckedItems = new ArrayList<>();
    private ArrayList<String> dataFieldItemId = new ArrayList<>();
    private ArrayList<String> dataFieldCheckedItemId = new ArrayList<>();

    /**
     * The widget fields carry no Jackson annotation and have no default, so they stay null until
     * the matching setter is called.
     */
    private EditText editText;
    private Spinner spinner;
    private RadioGroup radioGroup;
    /**
     * Starts as an empty string rather than null, so getValue returns "" until setValue is called;
     * setValue will also accept null.
     */
    private String value = "";
    /**
     * The pattern reads as day, month and four-digit year separated by dots. Nothing in this class
     * parses or checks it, and setDateFormat replaces it as given.
     */
    private String dateFormat = "dd.MM.yyyy"; // Default date format

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * The getter, the setter and the field all carry the same JSON key, so Jackson treats them as
     * one property even though the method names (getSelectedID) differ from the field name.
     */
    @JsonProperty("dataFieldSelectedID")
    public String getSelectedID() {
        return dataFieldSelectedID;
    }

    @JsonProperty("dataFieldSelectedID")
    public void setSelectedID(String selectedID) {
        this.dataFieldSelectedID = selectedID;
    }

    /**
     * Has no default, so it is null whenever the JSON leaves the key out.
     */
    @JsonProperty("dataFieldSelectedID")
    private String dataFieldSelectedID;

    public Spinner getSpinner() {
        return spinner;
    }

    public void setSpinner(Spinner spinner) {
        this.spinner = spinner;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    public void setRadioGroup(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }

    /**
     * All six properties are Strings, including the lengths and the required flag, so callers must
     * parse them before comparing numbers or testing a flag. Any key missing from the JSON leaves
     * its property null.
     */
    @JsonProperty("dataFieldName")
    private String dataFieldName;
    @JsonProperty("dataFieldType")
    private String dataFieldType;
    @JsonProperty("dataFieldMaxLength")
    private String dataFieldMaxLength;
    @JsonProperty("dataFieldMinLength")
    private String dataFieldMinLength;
    @JsonProperty("dataFieldIsRequired")
    private String dataFieldIsRequired;
    @JsonProperty("dataFieldParameterName")
    private String dataFieldParameterName;

    @JsonProperty("dataFieldName")
    public String getDataFieldName() {
        return dataFieldName;
    }

    @JsonProperty("dataFieldName")
    public void setDataFieldName(String dataFieldName) {
        this.dataFieldName = dataFieldName;
    }

    @JsonProperty("dataFieldType")
    public String getDataFieldType() {
        return dataFieldType;
    }

    @JsonProperty("dataFieldType")
    public void setDataFieldType(String dataFieldType) {
        this.dataFieldType = dataFieldType;
    }

    @JsonProperty("dataFieldMaxLength")
    public String getDataFieldMaxLength() {
        return dataFieldMaxLength;
    }

    @JsonProperty("dataFieldMaxLength")
    public void setDataFieldMaxLength(String dataFieldMaxLength) {
        this.dataFieldMaxLength = dataFieldMaxLength;
    }

    @JsonProperty("dataFieldMinLength")
    public String getDataFieldMinLength() {
        return dataFieldMinLength;
    }

    @JsonProperty("dataFieldMinLength")
    public void setDataFieldMinLength(String dataFieldMinLength) {
        this.dataFieldMinLength = dataFieldMinLength;
    }

    @JsonProperty("dataFieldIsRequired")
    public String getDataFieldIsRequired() {
        return dataFieldIsRequired;
    }

    @JsonProperty("dataFieldIsRequired")
    public void setDataFieldIsRequired(String dataFieldIsRequired) {
        this.dataFieldIsRequired = dataFieldIsRequired;
    }

    @JsonProperty("dataFieldParameterName")
    public String getDataFieldParameterName() {
        return dataFieldParameterName;
    }

    @JsonProperty("dataFieldParameterName")
    public void setDataFieldParameterName(String dataFieldParameterName) {
        this.dataFieldParameterName = dataFieldParameterName;
    }

    /**
     * Returns the live list rather than a copy, so adding to or clearing the result changes this
     * model directly.
     */
    public ArrayList<String> getDataFieldSpinnerItems() {
        return dataFieldSpinnerItems;
    }

    public void setDataFieldSpinnerItems(ArrayList<String> dataFieldSpinnerItems) {
        this.dataFieldSpinnerItems = dataFieldSpinnerItems;
    }

    public ArrayList<String> getDataFieldRadioItems() {
        return dataFieldRadioItems;
    }

    public void setDataFieldRadioItems(ArrayList<String> dataFieldRadioItems) {
        this.dataFieldRadioItems = dataFieldRadioItems;
    }

    public ArrayList<String> getDataFieldCheckboxItems() {
        return dataFieldCheckboxItems;
    }

    public void setDataFieldCheckboxItems(ArrayList<String> dataFieldCheckboxItems) {
        this.dataFieldCheckboxItems = dataFieldCheckboxItems;
    }

    public ArrayList<String> getDataFieldCheckedItems() {
        return dataFieldCheckedItems;
    }

    public void setDataFieldCheckedItems(ArrayList<String> dataFieldCheckedItems) {
        this.dataFieldCheckedItems = dataFieldCheckedItems;
    }

    public ArrayList<String> getDataFieldItemId() {
        return dataFieldItemId;
    }

    public void setDataFieldItemId(ArrayList<String> dataFieldItemId) {
        this.dataFieldItemId = dataFieldItemId;
    }

    public void setDataFieldCheckedItemId(ArrayList<String> dataFieldCheckedItemId) {
        this.dataFieldCheckedItemId = dataFieldCheckedItemId;
    }

    public ArrayList<String> getDataFieldCheckedItemId() {
        return dataFieldCheckedItemId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
