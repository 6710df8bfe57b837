/*
 * Opens ColorOS screens through explicit activity names. Auto-boot and float window both open the
 * safe center's permission entry, background run opens a power consumption page in
 * com.coloros.oppoguardelf, and app details uses the standard application details action for this
 * app. Each launch catches any exception and only logs it, so a missing activity leaves the user
 * where they were.
 */
package com.ralmenix.permissionsettinglibrary.strategy.oppo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ralmenix.permissionsettinglibrary.strategy.PermissionGuideStrategy;
import com.ralmenix.permissionsettinglibrary.util.PackageUtils;

public class OppoColorOSPermissionGuideStrategy extends PermissionGuideStrategy {

    private final String TAG = OppoColorOSPermissionGuideStrategy.class.getSimpleName();

    private Context context;

    /**
     * Activity class names inside the ColorOS packages; a wrong name makes startActivity throw,
     * and the call only logs it.
     */
    private static final String POWER_CONSUMPTION_ACTIVITY = "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity";
    private static final String PERMISSION_TOP_ACTIVITY = "com.coloros.privacypermissionsentry.PermissionTopActivity";

    public OppoColorOSPermissionGuideStrategy(Context context) {
        this.context = context;
    }

    /**
     * 跳转到OPPO系统CloorOS自启动权限设置页
     */
    @Override
    public void openAutoBoot() {
        try {
            Intent intent = new Intent();
            // The ComponentName is built only to read its package and class back out for
            // setClassName. No FLAG_ACTIVITY_NEW_TASK is set, so the stored context must be an
            // Activity for startActivity to succeed.
            ComponentName comp = new ComponentName(PackageUtils.COLOROS_SAFECENTER_PACKAGE,
                    PERMISSION_TOP_ACTIVITY);
            intent.setClassName(comp.getPackageName(),
                    comp.getClassName());
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 跳转到OPPO系统CloorOS后台管理页
     */
    @Override
    public void openBackgroundRun() {
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.coloros.oppoguardelf",
                    POWER_CONSUMPTION_ACTIVITY);
            intent.setClassName(comp.getPackageName(),
                    comp.getClassName());
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * 跳转到OPPO系统CloorOS悬浮窗权限页
     * 和自启动权限界面一致
     */
    @Override
    public void openFloatWindow() {
//        与自启动权限界面一致
        openAutoBoot();
    }

    /**
     * 跳转到OPPO系统CloorOS APP详情页
     */
    @Override
    public void openAppDetails() {
        try {
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Builds a URI of the form package:<own package name>, so Settings opens this app's
            // own details page.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
