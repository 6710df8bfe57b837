/*
 * List of households, each with a serial, a name and an address, on top of ResponseJson's common
 * fields; the list is null until set. Both this class and its entry class implement Serializable.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape. Changing the class
 * can stop forms serialized earlier from loading.
 */
public class ValidQrcPhoneResponse extends ResponseJson  implements Serializable{

    private List<ValidQrcPhoneResponseListBean> validList = null;

    public List<ValidQrcPhoneResponseListBean> getValidList() {
        return validList;
    }

    public void setValidList(List<ValidQrcPhoneResponseListBean> validList) {
        this.validList = validList;
    }

    /**
     * An inner class, not static, so each entry holds a hidden reference to its enclosing
     * response. Serializing an entry therefore also serializes that response.
     */
    public class ValidQrcPhoneResponseListBean implements Serializable{
        private String householdSerial = null;
        private String householdName = null;
        private String householdAddress = null;

        public String getHouseholdAddress() {
            return householdAddress;
        }

        public String getHouseholdName() {
            return householdName;
        }

        public String getHouseholdSerial() {
            return householdSerial;
        }

        public void setHouseholdAddress(String householdAddress) {
            this.householdAddress = householdAddress;
        }

        public void setHouseholdName(String householdName) {
            this.householdName = householdName;
        }

        public void setHouseholdSerial(String householdSerial) {
            this.householdSerial = householdSerial;
        }
    }

}
