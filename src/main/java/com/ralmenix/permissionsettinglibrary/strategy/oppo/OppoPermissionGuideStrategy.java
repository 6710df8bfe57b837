/*
 * Opens older OPPO screens in com.color.safecenter and system Settings for each guide request.
 * Background run tries the pure-background page first and, if that launch throws, falls back to
 * the power manager settings page. Power saving does nothing. openProtected and
 * openPermissionManager run the base implementation before their own launch, and every failure is
 * logged rather than rethrown.
 */
package com.ralmenix.permissionsettinglibrary.strategy.oppo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralmenix.permissionsettinglibrary.strategy.PermissionGuideStrategy;
import com.ralmenix.permissionsettinglibrary.util.PackageUtils;

public class OppoPermissionGuideStrategy extends PermissionGuideStrategy {

    private final String TAG = OppoPermissionGuideStrategy.class.getSimpleName();

    private Context context;

    public OppoPermissionGuideStrategy(Context context) {
        this.context = context;
    }

    @Override
    public void openAutoBoot() {
        // Opens the startup app list. Without FLAG_ACTIVITY_NEW_TASK this needs an Activity
        // context.
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(PackageUtils.COLOR_SAFECENTER_PACKAGE,
                    "com.color.safecenter.permission.startup.StartupAppListActivity");
            intent.setClassName(comp.getPackageName(),
                    comp.getClassName());
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void openBackgroundRun() {
        // Any exception from the first launch, such as the page not existing on the device,
        // triggers the second attempt. Only a failure of the second attempt is logged.
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName(PackageUtils.COLOR_SAFECENTER_PACKAGE,
                    "com.color.purebackground.PureBackgroundSettingActivity");
            intent.setClassName(comp.getPackageName(),
                    comp.getClassName());
            context.startActivity(intent);
        } catch (Exception e) {
            // fall back to the power manager settings page
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName comp = new ComponentName(PackageUtils.COLOR_SAFECENTER_PACKAGE,
                        "com.color.powermanager.settings.PowerMgrSettingsActivity");
                intent.setClassName(comp.getPackageName(),
                        comp.getClassName());
                context.startActivity(intent);
            } catch (Exception e1) {
                Log.e(TAG, e1.getMessage());
            }
        }
    }

    /**
     * Has an empty body, so no screen opens for power saving with this strategy.
     */
    @Override
    public void openPowerSaving() {
    }

    @Override
    public void openProtected() {
        super.openProtected();
        // The base implementation has already run; this then opens the Settings app list.
        try {
            Intent intent = new Intent();
            // The $ names the nested ManageApplicationsActivity class inside
            // com.android.settings.Settings in its binary form.
            intent.setClassName(PackageUtils.SETTINGS_PACKAGE,
                    "com.android.settings.Settings$ManageApplicationsActivity");
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void openPermissionManager() {
        super.openPermissionManager();
        // The base implementation runs before the safe center permission manager opens.
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(PackageUtils.COLOR_SAFECENTER_PACKAGE,
                    "com.color.safecenter.permission.PermissionManagerActivity");
            intent.setClassName(comp.getPackageName(),
                    comp.getClassName());
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
