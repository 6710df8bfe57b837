/*
 * Holds the application context set by init; getContext returns null until init has run.
 */
package com.norvabex.sspsdk.util;

import android.content.Context;

/**
 * 持有应用 Context，SDK 初始化时设置
 */
public final class AppContextHolder {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
