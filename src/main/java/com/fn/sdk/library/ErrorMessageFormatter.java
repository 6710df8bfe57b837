/*
 * Formats channel name, channel number, code and message as "{[name-number] code:N, message:text}"
 * for the handlers' reportError calls.
 */
package com.fn.sdk.library;

public class ErrorMessageFormatter {

    public static String formatErrorMessage(String adChannelName, String adChannel, int code, String message) {
        return String.format("{[%s-%s] code:%d, message:%s}", adChannelName, adChannel, code, message);

    }
}
