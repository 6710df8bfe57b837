/*
 * Checked exception that carries the decoder's message when Base64 text cannot be decoded.
 */
package com.iss.vdoorservice.util;

/**
 * Base64 内容无法解码
 */
public class Base64DecoderException extends Exception {
    public Base64DecoderException(String message) {
        super(message);
    }
}
