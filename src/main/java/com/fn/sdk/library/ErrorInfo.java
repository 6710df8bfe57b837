/*
 * Immutable record of a failed load. tipCode holds the request id that the error handler shows in
 * brackets, while code and message are passed on unchanged.
 */
package com.fn.sdk.library;

/**
 * 广告加载失败信息: 请求id(提示给用户的编号), 错误码, 错误详情
 */
public class ErrorInfo {
    private final String tipCode;
    private final int code;
    private final String message;

    public ErrorInfo(String tipCode, int code, String message) {
        this.tipCode = tipCode;
        this.code = code;
        this.message = message;
    }

    public String getTipCode() {
        return tipCode;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
