/*
 * Describes one sub account, such as a household member, extension or indoor unit, with its
 * household, type, validity and call permission kept as strings. Two booleans, show and checked,
 * sit beside these fields and are false until set. Instances are gathered in lists such as the one
 * MultiSubAccounts holds.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.io.Serializable;

/**
 * 子账号(家庭成员、分机、室内机)
 */
public class SubAccount implements Serializable {
    private String subAccount;
    private String householdAliasName;
    private String householdSerial;
    private String userType;
    /**
     * validDate is a raw string; no parsing or expiry check is done here.
     */
    private String validDate;
    private String category;
    private String terminalName;
    /**
     * isAllowCall is a string, not a boolean, so callers compare its text; it is null until set,
     * and getIsAllowCall returns it unchanged.
     */
    private String isAllowCall;
    private String flag;
    /**
     * show and checked are plain booleans with no link to the string fields, and both start false.
     */
    private boolean show;
    private boolean checked;

    public String getSubAccount() {
        return subAccount;
    }

    public void setSubAccount(String subAccount) {
        this.subAccount = subAccount;
    }

    public String getHouseholdAliasName() {
        return householdAliasName;
    }

    public void setHouseholdAliasName(String householdAliasName) {
        this.householdAliasName = householdAliasName;
    }

    public String getHouseholdSerial() {
        return householdSerial;
    }

    public void setHouseholdSerial(String householdSerial) {
        this.householdSerial = householdSerial;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getIsAllowCall() {
        return isAllowCall;
    }

    public void setIsAllowCall(String isAllowCall) {
        this.isAllowCall = isAllowCall;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
