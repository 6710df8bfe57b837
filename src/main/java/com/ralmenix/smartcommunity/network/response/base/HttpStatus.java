/*
 * Holds the status fields shared by API responses, with result compared as an exact string.
 */
package com.ralmenix.smartcommunity.network.response.base;

/**
 * 接口应答的状态部分. result 为 "0" 表示成功, "002"/"003" 表示 token 无效或过期.
 */
public class HttpStatus {
    private String result;
    private String reason;
    private String code;

    public boolean isSuccess() {
        // Only the exact string "0" succeeds; null or "00" count as failure.
        return "0".equals(result);
    }

    public boolean isTokenInvalid() {
        // Neither check covers the other, so a result such as "1" is neither success nor token
        // error.
        return "002".equals(result) || "003".equals(result);
    }

    public String getResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }

    public String getCode() {
        return code;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
