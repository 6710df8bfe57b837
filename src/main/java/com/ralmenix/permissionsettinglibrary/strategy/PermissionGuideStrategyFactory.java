/*
 * Chooses a permission guide strategy by checking which vendor security package is installed, not
 * by manufacturer name. The checks run in a fixed order and the first installed package wins. For
 * example, a device with both com.coloros.safecenter and com.color.safecenter gets the ColorOS
 * strategy, and a device with none of the four gets the default.
 */
package com.ralmenix.permissionsettinglibrary.strategy;

import android.content.Context;

import com.ralmenix.permissionsettinglibrary.strategy.oppo.OppoColorOSPermissionGuideStrategy;
import com.ralmenix.permissionsettinglibrary.strategy.oppo.OppoPermissionGuideStrategy;
import com.ralmenix.permissionsettinglibrary.strategy.oppo.Oppo_2_0_PermissionGuideStrategy;
import com.ralmenix.permissionsettinglibrary.strategy.vivo.VivoPermissionGuideStrategy;
import com.ralmenix.permissionsettinglibrary.util.PackageUtils;

public class PermissionGuideStrategyFactory {
    /**
     * Each check calls isPackageInstalled, which returns false on any lookup error, so a failed
     * check simply moves on to the next one.
     */
    public static PermissionGuideStrategy create(Context context) {
        if (PackageUtils.isPackageInstalled(context, PackageUtils.COLOROS_SAFECENTER_PACKAGE)) {
            return new OppoColorOSPermissionGuideStrategy(context);
        }
        if (PackageUtils.isPackageInstalled(context, PackageUtils.COLOR_SAFECENTER_PACKAGE)) {
            return new OppoPermissionGuideStrategy(context);
        }
        if (PackageUtils.isPackageInstalled(context, PackageUtils.OPPO_SAFE_PACKAGE)) {
            return new Oppo_2_0_PermissionGuideStrategy(context);
        }
        if (PackageUtils.isPackageInstalled(context, PackageUtils.IQOO_SECURE_PACKAGE)) {
            return new VivoPermissionGuideStrategy(context);
        }
        return new DefaultPermissionGuideStrategy(context);
    }
}
