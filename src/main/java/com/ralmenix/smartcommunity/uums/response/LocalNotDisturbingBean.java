/*
 * Holds an account string and a list of LocalNotDisturbingSubBean entries, each giving a household
 * with a start time, end time and call status as strings. Both classes offer only all-argument
 * constructors and no empty one, so creating either means passing every value, even if it is null.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

public class LocalNotDisturbingBean extends ResponseJson {

    /**
     * account :
     * list : [{"householdSerial":"b487","householdAddress":"","startTime":"12:00","endTime":"20:36","callStatus":"1"}]
     */

    private String account = null;
    private List<LocalNotDisturbingSubBean> list = null;

    /**
     * The constructor stores the given list reference without copying it, so later changes the
     * caller makes to that list show through getList.
     */
    public LocalNotDisturbingBean(String account, List<LocalNotDisturbingSubBean> list) {
        this.account = account;
        this.list = list;
    }

    public String getAccount() {
        return account;
    }

    public List<LocalNotDisturbingSubBean> getList() {
        return list;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setList(List<LocalNotDisturbingSubBean> list) {
        this.list = list;
    }

    /**
     * Because this class is static nested, entries need no outer LocalNotDisturbingBean and can be
     * built on their own.
     */
    public static class LocalNotDisturbingSubBean {
        /**
         * householdSerial : b487
         * householdAddress :
         * startTime : 12:00
         * endTime : 20:36
         * callStatus : 1
         */

        private String householdSerial;
        private String householdAddress;
        /**
         * startTime and endTime are plain strings in hour:minute form, as the sample above shows.
         * Nothing here parses them or compares them, so a range such as 20:36 to 12:00 is stored
         * unchanged.
         */
        private String startTime;
        private String endTime;
        /**
         * callStatus is a string code, "1" in the sample, so compare it by string value.
         */
        private String callStatus;

        public LocalNotDisturbingSubBean(String householdSerial, String householdAddress, String startTime, String endTime, String callStatus) {
            this.householdSerial = householdSerial;
            this.householdAddress = householdAddress;
            this.startTime = startTime;
            this.endTime = endTime;
            this.callStatus = callStatus;
        }

        public String getCallStatus() {
            return callStatus;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getHouseholdAddress() {
            return householdAddress;
        }

        public String getHouseholdSerial() {
            return householdSerial;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setCallStatus(String callStatus) {
            this.callStatus = callStatus;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setHouseholdAddress(String householdAddress) {
            this.householdAddress = householdAddress;
        }

        public void setHouseholdSerial(String householdSerial) {
            this.householdSerial = householdSerial;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
