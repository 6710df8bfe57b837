package com.seldeto.hlsip.message;

/**
 * Indicates encodable interface.
 *
 */
public interface Encodable {
    /**
     * Implementations return text such as a MessageWriter or a plain String.
     */
    CharSequence encode();
}
