/*
 * Marker exception for token failures; TaskErrorHandler shows its token-error message when it
 * finds one.
 */
package com.ralmenix.smartcommunity.util;

public class TokenException extends Exception {
    public TokenException() {
    }
}
