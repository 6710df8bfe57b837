/*
 * Holds an error code and message, passed to SdkLog.logErrorWithTag by the channels and their
 * callbacks.
 */
package com.fn.sdk.library;

public class SdkError {

    public int code;
    public String message;

    public SdkError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
