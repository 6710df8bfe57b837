/*
 * SdpException that also carries an integer error code and subcode, fixed at construction and read
 * through the getters; getMessage returns the superclass message unchanged.
 */
package com.ralmenix.codec.b;

public class SdpErrorException extends SdpException {

    private int errorCode;
    private int errorSubcode;

    public SdpErrorException(int code, int subcode, String message) {
        super(message);
        this.errorCode = code;
        this.errorSubcode = subcode;
    }

    public SdpErrorException(int code, int subcode, String message, Throwable cause) {
        // SdpException builds the message as the cause's message, a semicolon, then this message.
        super(message,cause);
        this.errorCode = code;
        this.errorSubcode = subcode;
    }

    /**
     * Returns the error subcode
     */

    public int getErrorSubcode() {
        return this.errorSubcode;
    }

    /**
     * Returns the error code
     */

    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
