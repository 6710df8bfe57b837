/*
 * Eight public strings, filled either all at once by the eight-argument constructor or one by one
 * after the empty constructor leaves them null.
 */
package com.ralmenix.smartcommunity.network.request;

public class WxApploginRequest {

    public String accessToken;
    public String openid;
    public String mobile;
    public String smsVerifyCode;
    public String clientCode;
    public String lastLoginOs;
    public String lastLoginDeviceToken;
    public String deviceUniqueId;

    public WxApploginRequest() {
    }

    /**
     * Arguments map one-to-one onto the fields in declaration order, and none is checked, so a
     * swapped pair of strings compiles unnoticed.
     */
    public WxApploginRequest(String accessToken, String openid, String mobile, String smsVerifyCode, String clientCode,
                             String lastLoginOs, String lastLoginDeviceToken, String deviceUniqueId) {
        this.accessToken = accessToken;
        this.openid = openid;
        this.mobile = mobile;
        this.smsVerifyCode = smsVerifyCode;
        this.clientCode = clientCode;
        this.lastLoginOs = lastLoginOs;
        this.lastLoginDeviceToken = lastLoginDeviceToken;
        this.deviceUniqueId = deviceUniqueId;
    }
}
