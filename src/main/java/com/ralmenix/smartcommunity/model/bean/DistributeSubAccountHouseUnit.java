/*
 * Extends ResponseJson for assigning households to a sub-account. It holds the applying and
 * managing accounts, the apply and user types, the requested household serials as an array, a
 * message id, and two lists that split the households into successes and failures. Both lists use
 * DistributeSubAccountHouseFailUnit, which holds only a serial and an address.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import java.util.List;

public class DistributeSubAccountHouseUnit extends ResponseJson {
    private String applyAccount;
    private String applyType;
    /**
     * An array, unlike the lists below; the getter returns this same array, so writing into it
     * changes this object.
     */
    private String[] householdSerial;
    private String manageAccount;
    private String userType;
    /**
     * msgId and both result lists start null explicitly, so callers must null-check them before
     * iterating.
     */
    private String msgId = null;
    /**
     * Successes use the same unit type as failures: each entry is one household's serial and
     * address.
     */
    private List<DistributeSubAccountHouseFailUnit> successInfos = null;
    private List<DistributeSubAccountHouseFailUnit> failHouseInfos = null;

    public String getApplyAccount() {
        return applyAccount;
    }

    public String getApplyType() {
        return applyType;
    }

    public List<DistributeSubAccountHouseFailUnit> getFailHouseInfos() {
        return failHouseInfos;
    }

    public String[] getHouseholdSerial() {
        return householdSerial;
    }

    public String getManageAccount() {
        return manageAccount;
    }

    public String getMsgId() {
        return msgId;
    }

    public List<DistributeSubAccountHouseFailUnit> getSuccessInfos() {
        return successInfos;
    }

    public String getUserType() {
        return userType;
    }

    public void setApplyAccount(String applyAccount) {
        this.applyAccount = applyAccount;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setFailHouseInfos(List<DistributeSubAccountHouseFailUnit> failHouseInfos) {
        this.failHouseInfos = failHouseInfos;
    }

    public void setHouseholdSerial(String[] householdSerial) {
        this.householdSerial = householdSerial;
    }

    public void setManageAccount(String manageAccount) {
        this.manageAccount = manageAccount;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSuccessInfos(List<DistributeSubAccountHouseFailUnit> successInfos) {
        this.successInfos = successInfos;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Inner, not static, so creating one directly needs an enclosing instance; both fields start
     * null.
     */
    public  class DistributeSubAccountHouseFailUnit {
        private String householdSerial = null;
        private String householdAddress = null;

        public String getHouseholdAddress() {
            return householdAddress;
        }

        public String getHouseholdSerial() {
            return householdSerial;
        }

        public void setHouseholdAddress(String householdAddress) {
            this.householdAddress = householdAddress;
        }

        public void setHouseholdSerial(String householdSerial) {
            this.householdSerial = householdSerial;
        }
    }
}
