/*
 * Holds the safe code the platform returns, which the authentication password digest combines with
 * the hashed password.
 */
package com.ralmenix.vdoortr.models.response;

/**
 * 安全码应答
 */
public class AuthcodeRequestRsp extends BaseResponseModel {
    private String safeCode;

    public String getSafeCode() {
        return this.safeCode;
    }

    public void setSafeCode(String safeCode) {
        this.safeCode = safeCode;
    }
}
