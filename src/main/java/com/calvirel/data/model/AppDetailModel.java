/*
 * Mutable holder for a success flag and account details (client key, user type, unique id, account
 * id and dealer name), each behind a plain getter and setter.
 */
package com.calvirel.data.model;

public class AppDetailModel {

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Defaults to false until setSuccess is called.
     */
    private boolean success;

    public String getClient_key() {
        return clientkey;
    }

    public void setClient_key(String clientkey) {
        this.clientkey = clientkey;
    }

    private String clientkey;

    private String userType;
    private String useruniqueID;
    private String accountID;
    private String dealername;

    /**
     * Accessor names use underscores (getUser_type, getDealer_name, getClient_key) while the
     * fields do not, so a search by field name will not find these methods.
     */
    public String getUser_type() {
        return userType;
    }

    public void setUser_type(String userType) {
        this.userType = userType;
    }

    public String getUseruniqueID() {
        return useruniqueID;
    }

    public void setUseruniqueID(String useruniqueID) {
        this.useruniqueID = useruniqueID;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getDealer_name() {
        return dealername;
    }

    public void setDealer_name(String deailername) {
        this.dealername = deailername;
    }


}
