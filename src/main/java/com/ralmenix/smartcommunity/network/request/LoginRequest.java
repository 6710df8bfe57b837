/*
 * Five strings with no explicit constructor, so each starts null and is filled through its setter;
 * getters return the stored value unchanged.
 */
package com.ralmenix.smartcommunity.network.request;

public class LoginRequest {
    /**
     * Setters perform no checks, so null or empty values pass straight through to the getters.
     */
    private String account;
    private String clientCode;
    private String lastLoginDeviceToken;
    private String lastLoginOs;
    private String password;

    public String getAccount() {
        return this.account;
    }

    public String getClientCode() {
        return this.clientCode;
    }

    public String getLastLoginDeviceToken() {
        return this.lastLoginDeviceToken;
    }

    public String getLastLoginOs() {
        return this.lastLoginOs;
    }



    public String getPassword() {
        return this.password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setLastLoginDeviceToken(String lastLoginDeviceToken) {
        this.lastLoginDeviceToken = lastLoginDeviceToken;
    }

    public void setLastLoginOs(String lastLoginOs) {
        this.lastLoginOs = lastLoginOs;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
