/*
 * Returns fixed identifiers for one mediated ad channel: a version name and code, the third-party
 * SDK package, the package of its model classes, and a model version code.
 */
package com.fn.sdk.library;

public class MobAdsClassNames {
    public static String getVersionName() {
        return "1.0";
    }

    public static String getVersionCode() {
        return "23";
    }

    public static String getSdkPackageName() {
        return "com.mbridge.msdk";
    }

    public static String getModelClassName() {
        return "com.fn.sdk.sdk.model.mintegral";
    }

    public static String getModelVersionCode() {
        return "23";
    }
}
