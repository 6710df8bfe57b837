/*
 * Error message that carries a code, message text, error type and cause as plain settable fields.
 * The Message2 accessors map onto them: getType returns the error type and getValue returns the
 * message text.
 */
package com.seldeto.hlsip.message.packet;

import com.seldeto.hlsip.error.BaseError;
import com.seldeto.hlsip.message.Message2;

/**
 * This class contains all the necessary information about the packet error.
 *
 */
public class PacketError extends Message2 {
    /**
     * Packet error tag
     */
    public static final String PACKET_ERROR_TAG = "PacketError";

    private String errorCode;
    private BaseError cause;
    private String message;
    private String errorType;

    public void setErrorCode(final String errorCode) {
        this.errorCode = errorCode;
    }

    public void setCause(final BaseError error) {
        this.cause = error;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public BaseError getCause() {
        return cause;
    }

    public String getMessage() {
        return message;
    }

    public void setErrorType(final String errorType) {
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }

    /**
     * Because this returns errorType, a TypeCondition can route errors by their type string; the
     * value stays null until setErrorType is called.
     */
    @Override
    public String getType() {
        return errorType;
    }

    /**
     * Encoding yields only the raw error code, with no tags, and null when no code has been set.
     */
    @Override
    public CharSequence encode() {
        return errorCode;
    }

    @Override
    public String getValue() {
        return message;
    }
}
