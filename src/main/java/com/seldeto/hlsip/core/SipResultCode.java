/*
 * Two string result codes: "-1" marks an error and "200" marks success.
 */
package com.seldeto.hlsip.core;

public class SipResultCode {
    public static final String ERROR_RESULT = "-1";
    public static final String SUCCESS_CODE = "200";
}
