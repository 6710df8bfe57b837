/*
 * Error with the fixed message "sip not registered" and no code.
 */
package com.seldeto.hlsip.error;

/**
 * 请求超时而本端 SIP 不在线
 */
public class FailureResult extends BaseError {
    public FailureResult() {
        super("sip not registered");
    }
}
