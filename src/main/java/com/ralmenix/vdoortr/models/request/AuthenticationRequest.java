/*
 * Carries the account and an already hashed password for authentication, and inherits
 * AuthenticationRequest as its msgType.
 */
package com.ralmenix.vdoortr.models.request;

/**
 * 鉴权请求: 帐号与 md5(md5(密码):安全码)
 */
public class AuthenticationRequest extends BaseRequestModel {
    private String account;
    /**
     * Holds the digest the caller built; the class stores it and does no hashing itself.
     */
    private String password;

    public AuthenticationRequest(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return this.account;
    }

    public String getPassword() {
        return this.password;
    }
}
