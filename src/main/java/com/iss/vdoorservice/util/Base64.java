/*
 * Decodes Base64 text with Android's decoder in DEFAULT mode and turns its unchecked
 * IllegalArgumentException into the checked Base64DecoderException, so callers must handle
 * malformed input.
 */
package com.iss.vdoorservice.util;

/**
 * Base64 解码, 内容不合法时抛出 Base64DecoderException
 */
public class Base64 {
    public static byte[] decode(String source) throws Base64DecoderException {
        try {
            return android.util.Base64.decode(source, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new Base64DecoderException(e.getMessage());
        }
    }
}
