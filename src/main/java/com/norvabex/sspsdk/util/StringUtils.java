/*
 * Null-or-empty check, plus a long parse where every NumberFormatException case (null, non-numeric
 * or out-of-range text) yields the given default.
 */
package com.norvabex.sspsdk.util;

public final class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * 解析失败时返回 defaultValue
     */
    public static long parseLong(String value, long defaultValue) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
