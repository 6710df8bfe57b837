/*
 * Sends the user to a manufacturer-specific permission settings screen, chosen by the exact
 * Build.MANUFACTURER string and, for OPPO, by whether the ColorOS safe-center package is
 * installed. Both methods read the manufacturer fresh on every call and keep no state.
 */
package com.ralmenix.permissionsettinglibrary.controller;

import android.content.Context;
import android.util.Log;

import com.ralmenix.permissionsettinglibrary.ui.DefaultPermissionSettingActivity;
import com.ralmenix.permissionsettinglibrary.ui.oppo.OppoColorOSPermissionSettingActivity;
import com.ralmenix.permissionsettinglibrary.ui.oppo.OppoPermissionSettingActivity;
import com.ralmenix.permissionsettinglibrary.ui.vivo.VivoPermissionSettingActivity;
import com.ralmenix.permissionsettinglibrary.util.ManufacturerInfo;
import com.ralmenix.permissionsettinglibrary.util.PackageUtils;

public class PermissionSettingController {

    private static final String MOBILE_OPPO = "OPPO";
    private static final String MOBILE_VIVO = "vivo";

    /**
     * The match is exact and case-sensitive: "OPPO" or "vivo" return true, while "Oppo" or "VIVO"
     * return false. The context argument is not read.
     */
    public static boolean isOppoOrVivo(final Context context) {
        final String mobileType = ManufacturerInfo.getManufacturer();
        return MOBILE_OPPO.equals(mobileType) || MOBILE_VIVO.equals(mobileType);
    }

    public static void openPermissionSetting(Context context) {
        final String mobileType = ManufacturerInfo.getManufacturer();
        Log.e("SettingController", "mobileType = " + mobileType);
        // An OPPO device with com.coloros.safecenter installed gets the ColorOS screen, and one
        // without it gets the older OPPO screen. Any manufacturer other than the two exact strings
        // lands on the default activity.
        if (MOBILE_OPPO.equals(mobileType)) {
            if (PackageUtils.isPackageInstalled(context, PackageUtils.COLOROS_SAFECENTER_PACKAGE)) {
                OppoColorOSPermissionSettingActivity.start(context);
            } else {
                OppoPermissionSettingActivity.start(context);
            }

        } else if (MOBILE_VIVO.equals(mobileType)) {
            VivoPermissionSettingActivity.launch(context);
        } else {
            DefaultPermissionSettingActivity.start(context);
        }
    }
}
