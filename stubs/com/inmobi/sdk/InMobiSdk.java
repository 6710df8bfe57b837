// Stand-in for the InMobi ad SDK: init succeeds without network.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {
    static String accountId;
    static LogLevel logLevel;

    public static void init(Context context, String accountId) {
        InMobiSdk.accountId = accountId;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public enum LogLevel {
        DEBUG
    }
}
