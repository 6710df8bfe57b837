/*
 * Error that carries a string code and prefixes it to the base error's text, e.g. code "E1" gives
 * "[CODE: E1] " followed by the superclass toString.
 */
package com.seldeto.hlsip.error;

/**
 * Base error with a code
 *
 */
public class CodedError extends BaseError {
    private String code;

    public CodedError(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String toString() {
        return String.format("[CODE: %s] %s", code, super.toString());
    }
}
