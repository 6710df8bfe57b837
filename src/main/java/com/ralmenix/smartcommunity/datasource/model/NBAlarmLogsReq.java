/*
 * Request parameters for fetching device alarm logs, built from a user account and, optionally, a
 * household serial.
 */
package com.ralmenix.smartcommunity.datasource.model;

/**
 *  获取智能设备告警事件日志列表记录请求参数
 *
 * 如果不分页的情况下可设置pageSize = Integer.MAX_VALUE;
 */

public class NBAlarmLogsReq {
    /**
     * The paging fields are package-private with no setters, so code outside this package cannot
     * change them; pageNum starts at 1.
     */
    int pageSize = Integer.MAX_VALUE;
    int pageNum = 1;
    String userAccount;
    String householdSerial;

    public NBAlarmLogsReq(String userAccount, String householdSerial) {
        this.userAccount = userAccount;
        this.householdSerial = householdSerial;
    }

    public String getHouseholdSerial() {
        return householdSerial;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setHouseholdSerial(String householdSerial) {
        this.householdSerial = householdSerial;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * Leaves householdSerial null, for a request by account alone.
     */
    public NBAlarmLogsReq(String userAccount) {
        this.userAccount = userAccount;
    }
}
