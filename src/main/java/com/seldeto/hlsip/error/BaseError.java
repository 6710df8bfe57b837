/*
 * Base checked exception for message errors, with or without a message text.
 */
package com.seldeto.hlsip.error;

/**
 * 消息交互错误的基类, 交给 ErrorCallback.onError
 */
public class BaseError extends Exception {
    public BaseError() {
    }

    public BaseError(String message) {
        super(message);
    }
}
