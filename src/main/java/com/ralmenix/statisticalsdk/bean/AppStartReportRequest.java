/*
 * Payload for the app start report; the three values are set only in the constructor and have no
 * getters or setters.
 */
package com.ralmenix.statisticalsdk.bean;

/**
 * APP启动上报
 */
public class AppStartReportRequest {
    private String machineInfo;//终端信息
    private String userAccount;//用户帐号，游客为设备id
    private String deviceId;//设备id

    public AppStartReportRequest(String machineInfo, String userAccount, String deviceId) {
        this.machineInfo = machineInfo;
        this.userAccount = userAccount;
        this.deviceId = deviceId;
    }
}
