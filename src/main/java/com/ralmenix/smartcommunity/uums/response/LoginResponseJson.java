/*
 * Login result carrying the session token and the account. Token and account have setters;
 * password is read-only.
 */
package com.ralmenix.smartcommunity.uums.response;

/**
 * 登录结果. code: 0 成功, 1 帐号不存在, 2 密码或验证码错误, 3 非用户帐号, 4 帐号已锁定.
 * 短信登录时 password 为 Base64 编码的密码.
 */
public class LoginResponseJson extends ResponseJson {
    private String token;
    private String userAccount;
    private String password;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getPassword() {
        return password;
    }
}
