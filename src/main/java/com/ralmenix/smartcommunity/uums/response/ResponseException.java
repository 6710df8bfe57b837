/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.ralmenix.smartcommunity.uums.response;

public class ResponseException extends Exception {
    public ResponseException(String message) {
        super(message);
    }
}
