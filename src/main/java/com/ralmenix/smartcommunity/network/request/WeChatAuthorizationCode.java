/*
 * Holds one authorization code, fixed at construction and exposed through its getter.
 */
package com.ralmenix.smartcommunity.network.request;

public class WeChatAuthorizationCode {

    private String code;

    public WeChatAuthorizationCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
