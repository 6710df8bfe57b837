/*
 * Holds a device account and its password, a service code, a user account and a register account,
 * all as strings with no checks. The toString method prints every field in declaration order.
 */
package com.ralmenix.smartcommunity.model.bean;

public class DeviceAccount {

    /**
     * deviceAccount and userAccount are independent fields; nothing here links or compares them.
     */
    private String deviceAccount;
    private String devicePassword;
    private String serviceCode;
    private String userAccount;
    private String registerAccount;

    public String getDeviceAccount() {
        return deviceAccount;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public String getRegisterAccount() {
        return registerAccount;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setDeviceAccount(String deviceAccount) {
        this.deviceAccount = deviceAccount;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public void setRegisterAccount(String registerAccount) {
        this.registerAccount = registerAccount;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null' and an empty one as
     * ''.
     */
    @Override
    public String toString() {
        return "DeviceAccount{" +
                "deviceAccount='" + deviceAccount + '\'' +
                ", devicePassword='" + devicePassword + '\'' +
                ", serviceCode='" + serviceCode + '\'' +
                ", userAccount='" + userAccount + '\'' +
                ", registerAccount='" + registerAccount + '\'' +
                '}';
    }
}
