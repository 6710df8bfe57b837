/*
 * Opens vivo security and permission settings screens through explicit intents, and picks the
 * target screen by comparing the inherited systemVersion with two fixed version strings.
 * openFloatWindow reuses the auto-boot screen, so both follow the same version branch. Each method
 * builds a fresh intent with FLAG_ACTIVITY_NEW_TASK and starts it from the stored context. Any
 * exception raised while starting the activity is caught and logged, so a device without the
 * target screen does nothing visible instead of crashing.
 */
package com.ralmenix.permissionsettinglibrary.strategy.vivo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ralmenix.permissionsettinglibrary.strategy.PermissionGuideStrategy;
import com.ralmenix.permissionsettinglibrary.util.PackageUtils;

public class VivoPermissionGuideStrategy extends PermissionGuideStrategy {

    /**
     * Tag used by every error log in this strategy.
     */
    private final String logTag = VivoPermissionGuideStrategy.class.getSimpleName();
    /**
     * Screen in the security package that is opened when the system version is neither of the two
     * constants below.
     */
    private static final String mainActivityClass = "com.iqoo.secure.MainActivity";
    private Context context;

    /**
     * The check calls equals on these constants, so a null systemVersion does not throw and simply
     * takes the else branch.
     */
    public static final String VERSION_6_0_1 = "6.0.1";
    public static final String VERSION_7_0 = "7.0";

    public VivoPermissionGuideStrategy(Context context) {
        this.context = context;
    }

    @Override
    public void openAutoBoot() {
        try {
            Intent intent = new Intent();
            // The stored context may not be an Activity, and starting an activity from such a
            // context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // For example, "7.0" opens the permission manager tab screen, while "7.1" or null
            // opens the security package's main screen.
            if (VERSION_6_0_1.equals(systemVersion) || VERSION_7_0.equals(systemVersion)) {
                intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
            } else {
                intent.setClassName(PackageUtils.IQOO_SECURE_PACKAGE, mainActivityClass);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }

    @Override
    public void openFloatWindow() {
        // Float window permission lives on the same screen as auto boot, so the same version
        // choice applies.
        openAutoBoot();
    }

    @Override
    public void openBackgroundRun() {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }

    @Override
    public void openProtected() {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (VERSION_6_0_1.equals(systemVersion) || VERSION_7_0.equals(systemVersion)) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package URI for this app makes the details-settings action open this app's own
                // page.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else {
                intent.setClassName(PackageUtils.IQOO_SECURE_PACKAGE, "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }
}
