/*
 * Fallback strategy that sends each request it overrides (auto-boot, background run and power
 * saving) to the main system Settings screen.
 */
package com.ralmenix.permissionsettinglibrary.strategy;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

public class DefaultPermissionGuideStrategy extends PermissionGuideStrategy {

    private final String TAG = DefaultPermissionGuideStrategy.class.getSimpleName();

    private Context context;

    public DefaultPermissionGuideStrategy(Context context) {
        this.context = context;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen. Any failure, such as no
     * activity handling ACTION_SETTINGS, is only logged.
     */
    private void openGeneralSettings() {
        try {
//            打开系统设置界面
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 自启动权限设置，跳转到系统设置界面
     */
    @Override
    public void openAutoBoot() {
        openGeneralSettings();
    }

    /**
     * 后台管理，跳转到系统设置界面
     */
    @Override
    public void openBackgroundRun() {
        openGeneralSettings();
    }

    /**
     * 省电设置，跳转到系统设置界面
     */
    @Override
    public void openPowerSaving() {
        openGeneralSettings();
    }
}
