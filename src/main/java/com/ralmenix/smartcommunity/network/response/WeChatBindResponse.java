/*
 * Response holding a code string and a nickname string, read and written only through plain
 * accessors with no checks.
 */
package com.ralmenix.smartcommunity.network.response;

public class WeChatBindResponse {
    private String code;
    private String wxNickName;

    public String getCode() {
        return this.code;
    }

    public String getWxNickName() {
        return this.wxNickName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }
}
