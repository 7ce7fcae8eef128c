/*
 * Describes one dynamic form field as exchanged in JSON through Jackson, together with the widgets
 * and values a form uses to show and fill it. Jackson maps the annotated string properties by
 * their dataField* keys. The remaining members hold the option lists, the entered value and
 * references to the Spinner, EditText and TextView built for the field. Unknown JSON keys are
 * skipped rather than failing the read.
 */
package com.calvirel.data.model;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * ignoreUnknown lets a payload carry keys that have no matching property here without raising a
 * deserialization error, so extra keys in a response do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomModel {
    /**
     * The field and both accessors are annotated with the same key, so Jackson treats them as one
     * property even where the accessor name differs from the key.
     */
    @JsonProperty("dataFieldSelectedID")
    private String dataFieldSelectedID;
    @JsonProperty("dataFieldName")
    private String dataFieldName;
    @JsonProperty("dataFieldType")
    private String dataFieldType;
    /**
     * Length limits and the required flag arrive as strings, so Jackson accepts them as text and
     * any numeric or boolean use has to parse them first.
     */
    @JsonProperty("dataFieldMaxLength")
    private String dataFieldMaxLength;
    @JsonProperty("dataFieldMinLength")
    private String dataFieldMinLength;
    @JsonProperty("dataFieldIsRequired")
    private String dataFieldIsRequired;
    @JsonProperty("dataFieldParameterName")
    private String dataFieldParameterName;
    @JsonProperty("dataFieldDescription")
    private String dataFieldDescription;
    /**
     * Holds the field's current answer; it has no explicit key, so Jackson only sees it through
     * getValue and setValue under the default name value.
     */
    private String value;
    /**
     * Defaults to "0", which is kept when the JSON lacks this key; it becomes null only if null is
     * set, including through an explicit JSON null.
     */
    @JsonProperty("dataFieldOptionStatus")
    private String dataFieldOptionStatus = "0";
    /**
     * The lists start empty rather than null, so code can add to or iterate them before any setter
     * runs. Each setter stores the caller's list instance itself rather than copying it.
     */
    private ArrayList<String> dataFieldSpinnerItems = new ArrayList<>();
    private ArrayList<String> dataFieldRadioItems = new ArrayList<>();
    private ArrayList<String> dataFieldCheckboxItems = new ArrayList<>();
    private ArrayList<String> dataFieldCheckedItems = new ArrayList<>();
    private ArrayList<String> dataFieldItemId = new ArrayList<>();
    private ArrayList<String> dataFieldCheckedItemId = new ArrayList<>();
    /**
     * The view references tie this model to its on-screen widget so input can be read back through
     * the same object; they keep those views reachable for as long as the model is.
     */
    private Spinner spinner;
    private EditText editText;
    private TextView textView;

    /**
     * Without this annotation Jackson would name the property selectedID after the accessor; the
     * annotation keeps the key dataFieldSelectedID for reading and writing.
     */
    @JsonProperty("dataFieldSelectedID")
    public String getSelectedID() {
        return dataFieldSelectedID;
    }

    @JsonProperty("dataFieldSelectedID")
    public void setSelectedID(String dataFieldSelectedID) {
        this.dataFieldSelectedID = dataFieldSelectedID;
    }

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


    @JsonProperty("dataFieldName")
    public String getDataFieldName() {
        return dataFieldName;
    }

    @JsonProperty("dataFieldName")
    public void setDataFieldName(String s) {
        this.dataFieldName = s;
    }

    @JsonProperty("dataFieldType")
    public String getDataFieldType() {
        return dataFieldType;
    }

    @JsonProperty("dataFieldType")
    public void setDataFieldType(String s) {
        this.dataFieldType = s;

    }

    @JsonProperty("dataFieldMaxLength")
    public String getDataFieldMaxLength() {
        return dataFieldMaxLength;
    }

    @JsonProperty("dataFieldMaxLength")
    public void setDataFieldMaxLength(String s) {
        this.dataFieldMaxLength = s;
    }

    @JsonProperty("dataFieldMinLength")
    public String getDataFieldMinLength() {
        return dataFieldMinLength;
    }

    @JsonProperty("dataFieldMinLength")
    public void setDataFieldMinLength(String s) {
        this.dataFieldMinLength = s;
    }

    @JsonProperty("dataFieldIsRequired")
    public String getDataFieldIsRequired() {
        return dataFieldIsRequired;
    }

    @JsonProperty("dataFieldIsRequired")
    public void setDataFieldIsRequired(String s) {
        this.dataFieldIsRequired = s;

    }

    @JsonProperty("dataFieldParameterName")
    public String getDataFieldParameterName() {
        return dataFieldParameterName;
    }

    @JsonProperty("dataFieldParameterName")
    public void setDataFieldParameterName(String paramName) {
        this.dataFieldParameterName = paramName;
    }


    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * model's options directly.
     */
    public ArrayList<String> getDataFieldSpinnerItems() {
        return dataFieldSpinnerItems;
    }

    @JsonProperty("dataFieldDescription")
    public String getDataFieldDescription() {
        return dataFieldDescription;
    }

    @JsonProperty("dataFieldDescription")
    public void setDataFieldDescription(String dataFieldDescription) {
        this.dataFieldDescription = dataFieldDescription;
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

    @JsonProperty("dataFieldOptionStatus")
    public String getDataFieldOptionStatus() {
        return dataFieldOptionStatus;
    }

    @JsonProperty("dataFieldOptionStatus")
    public void setDataFieldOptionStatus(String dataFieldOptionStatus) {
        this.dataFieldOptionStatus = dataFieldOptionStatus;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
