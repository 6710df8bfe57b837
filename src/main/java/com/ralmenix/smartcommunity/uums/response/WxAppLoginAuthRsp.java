/*
 * WeChat authorization login result. Which fields are filled depends on code, so callers branch on
 * it before reading token and password, or accessToken and openid.
 */
package com.ralmenix.smartcommunity.uums.response;

/**
 * 微信授权登录结果. code: 0 已绑定(带 token 和 Base64 的密码), 1 授权码无效或过期,
 * 2 未绑定手机号(带 accessToken 和 openid 供绑定)
 */
public class WxAppLoginAuthRsp extends ResponseJson {
    private String token;
    private String userAccount;
    private String mobile;
    private String password;
    private String accessToken;
    private String openid;

    public String getToken() {
        return token;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenid() {
        return openid;
    }
}
