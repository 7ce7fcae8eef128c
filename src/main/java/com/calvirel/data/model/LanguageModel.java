package com.calvirel.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One dictionary language. Gson fills it from "dictionary_languages" and from the saved list by
 * field name; Jackson reads a "language_versions" entry through the setters, skipping unknown keys.
 * isNew is true when the server version differs from the stored one, so the dictionary is fetched
 * again.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LanguageModel {

    private String language;
    private String full_name;
    private String code;
    private String version;
    private boolean isNew;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
