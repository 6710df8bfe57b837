/*
 * Holds the accountType and isOpenTalk strings plus a nested Param of address, contact and
 * identifier strings. Every field starts null and changes only through its setter.
 */
package com.ralmenix.smartcommunity.uums.response;

public class IsOpenTalkBusinessUnit extends ResponseJson {
    /**
     * The explicit null initializers match Java's default, so each getter returns null for any
     * field that was never set.
     */
    private String accountType = null;
    private String isOpenTalk = null;
    private Param param = null;

    public String getAccountType() {
        return accountType;
    }

    public String getIsOpenTalk() {
        return isOpenTalk;
    }

    public Param getParam() {
        return param;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setIsOpenTalk(String isOpenTalk) {
        this.isOpenTalk = isOpenTalk;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    /**
     * Param is a non-static inner class, so each instance holds a reference to an enclosing
     * IsOpenTalkBusinessUnit and must be created through one, as in outer.new Param().
     */
    public class Param {
        /**
         * All seven Param fields are strings, including identifiers such as cardId and
         * householdSerial, so nothing here parses them as numbers, and each getter returns null
         * until its setter runs.
         */
        private String areaName = null;
        private String areaPhone = null;
        private String cardId = null;
        private String dedicatedNumber = null;
        private String houseAddress = null;
        private String householdSerial = null;
        private String propertyName = null;

        public String getAreaName() {
            return areaName;
        }

        public String getAreaPhone() {
            return areaPhone;
        }

        public String getCardId() {
            return cardId;
        }

        public String getDedicatedNumber() {
            return dedicatedNumber;
        }

        public String getHouseAddress() {
            return houseAddress;
        }

        public String getHouseholdSerial() {
            return householdSerial;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAreaPhone(String areaPhone) {
            this.areaPhone = areaPhone;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setDedicatedNumber(String dedicatedNumber) {
            this.dedicatedNumber = dedicatedNumber;
        }

        public void setHouseAddress(String houseAddress) {
            this.houseAddress = houseAddress;
        }

        public void setHouseholdSerial(String householdSerial) {
            this.householdSerial = householdSerial;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

    }

}
