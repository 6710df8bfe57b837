/*
 * Result section of an envelope that holds a value and an error code. Encode writes both as fields
 * inside a RESULT tag, and isSuccess reads the code.
 */
package com.seldeto.hlsip.message.common;

import com.seldeto.hlsip.message.Encodable;
import com.seldeto.hlsip.message.util.MessageWriter;

// ============= RESULT =============== //

/**
 * result .
 *
 */
public class Result implements Encodable {
    public static final String RESULT_TAG = "RESULT";

    /**
     * The value comes first and the error code second.
     */
    public Result(final String value, final String errorCode) {
        this.errorCode = errorCode;
        this.value = value;
    }


    @Override
    public CharSequence encode() {
        final MessageWriter writer = new MessageWriter();

        writer.startTag(RESULT_TAG);
        writer.field("Value", value);
        writer.field("ErrorCode", errorCode);
        writer.endTag(null);

        return writer;
    }

    public String getValue() {
        return value;
    }

    /**
     * Succeeds only when the code is exactly the string "0"; a null code, "00" or " 0" counts as
     * failure.
     */
    public boolean isSuccess() {
        return "0".equals(errorCode);
    }

    private String value;
    private String errorCode;
}
