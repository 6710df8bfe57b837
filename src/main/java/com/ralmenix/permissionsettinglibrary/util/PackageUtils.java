/*
 * Holds vendor package names and answers whether a given package is installed, for the strategy
 * factory and the controller.
 */
package com.ralmenix.permissionsettinglibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static final String OPPO_SAFE_PACKAGE = "com.oppo.safe";
    public static final String COLOROS_SAFECENTER_PACKAGE = "com.coloros.safecenter";
    public static final String COLOR_SAFECENTER_PACKAGE = "com.color.safecenter";
    public static final String IQOO_SECURE_PACKAGE = "com.iqoo.secure";
    public static final String VIVO_PERMISSION_PACKAGE = "com.vivo.permissionmanager";
    public static final String SETTINGS_PACKAGE = "com.android.settings";

    /**
     * getPackageInfo throws when the package is absent, so reaching the return means it exists.
     * Any exception yields false. GET_ACTIVITIES also loads activity info, which is discarded.
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            // not found and ignord
        }
        return false;
    }
}
