package com.calvirel.util.keystore;

/**
 * A value encrypted with the key store key named aliasName, as saved in preferences (JSON).
 * encryptedData and iv are Base64 text; iv is unset on the RSA path (before Android M).
 */
public class KeystoreModel {

    private String aliasName;
    private String encryptedData;
    private String iv;

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }
}
