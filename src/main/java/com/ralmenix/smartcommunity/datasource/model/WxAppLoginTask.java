/*
 * Carries five public String fields, including mobile, userAccount, password and token, with no
 * behavior.
 */
package com.ralmenix.smartcommunity.datasource.model;

public class WxAppLoginTask   {
    public String mobile;
    public String talkForbidStatus;
    public String userAccount;
    public String password;
    public String token;
}
