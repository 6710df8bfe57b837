/*
 * Builds length-limited log tags and forwards messages to DebugLog, so output still depends on
 * MerchantApp.debuggable; the first argument of each logging method is the tag. debug also needs
 * Log.isLoggable to pass, and the debugDisabled overloads discard their input.
 */
package com.ralmenix.smartcommunity.util;

import android.util.Log;

public class SmartLog {
    private static final String TAG_PREFIX = "SmartHome_";
    private static final int PREFIX_LENGTH = 10;
    private static final int MAX_TAG_LENGTH = 23;

    private SmartLog() {
    }

    public static String buildTag(String className) {
        // Keeps the tag within Android's 23-character limit. Names of up to 13 characters are kept
        // whole, and longer ones are cut to 12: "LoginUserStore" (14) becomes
        // "SmartHome_LoginUserSto", which is 22 characters.
        if (className.length() > MAX_TAG_LENGTH - PREFIX_LENGTH) {
            return TAG_PREFIX
                    + className.substring(0, MAX_TAG_LENGTH - PREFIX_LENGTH - 1);
        }
        return TAG_PREFIX + className;
    }

    public static String buildTag(Class clazz) {
        return buildTag(clazz.getSimpleName());
    }

    public static void debug(String msg, String msg2) {
        // Log.isLoggable defaults to INFO, so debug output appears only after this tag's level has
        // been lowered, and then only if debuggable is also true.
        if (Log.isLoggable(msg, Log.DEBUG)) {
            DebugLog.debug(msg, msg2);
        }
    }

    public static void error(String msg, String msg2) {
        DebugLog.error(msg, msg2);

    }

    public static void info(String msg, String msg2) {
        DebugLog.info(msg, msg2);

    }

    public static void warn(String msg, String msg2) {
        DebugLog.warn(msg, msg2);

    }

    public static void debugDisabled(String msg, String msg2) {
    }

    public static void debug(String msg, String msg2, Throwable t) {
        if (Log.isLoggable(msg, Log.DEBUG)) {
            DebugLog.debug(msg, msg2, t);
        }
    }

    public static void error(String msg, String msg2, Throwable t) {
        DebugLog.error(msg, msg2, t);

    }

    public static void info(String msg, String msg2, Throwable t) {
        DebugLog.info(msg, msg2, t);

    }

    public static void warn(String msg, String msg2, Throwable t) {
        DebugLog.warn(msg, msg2, t);

    }

    public static void debugDisabled(String msg, String msg2, Throwable t) {
    }
}
