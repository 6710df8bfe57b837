/*
 * Small string helpers used by the message code.
 */
package com.seldeto.hlsip.message.util;

/**
 * 字符串工具
 */
public class Strings {
    public static boolean isEmpty(CharSequence s) {
        // null and zero length both count as empty; whitespace does not.
        return s == null || s.length() == 0;
    }

    /**
     * 用 separator 连接各元素的 toString
     */
    public static String join(Iterable<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // Example: [a, b, c] with ", " gives "a, b, c"; an empty iterable gives "" and a null item
        // prints as null.
        for (Object item : items) {
            if (!first) sb.append(separator);
            first = false;
            sb.append(item);
        }
        return sb.toString();
    }
}
