// Stand-in for the Umeng common SDK (com.umeng.commonsdk): remembers that it was set up.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean initialized;
    private static String appKey;

    /**
     * Ignored in this stub, unlike Umeng's, which switches SDK log output.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        initialized = true;
    }

    public static boolean getInitStatus() {
        return initialized;
    }
}
