// Stand-in for the Baidu map SDK (com.baidu.mapapi): keeps the application context the map and
// search stand-ins work with.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;
    private static Context context;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    /** Refuses until the user's privacy consent was passed in through setAgreePrivacy. */
    public static void initialize(Context context) {
        if (!agreePrivacy) throw new IllegalStateException("privacy agreement not accepted");
        SDKInitializer.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The stand-ins keep every point as it is given, so the type changes nothing. */
    public static void setCoordType(CoordType type) {
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() {
        return context;
    }
}
