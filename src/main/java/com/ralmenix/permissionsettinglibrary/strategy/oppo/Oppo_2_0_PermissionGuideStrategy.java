/*
 * Strategy chosen when com.oppo.safe is installed. Its three overrides have empty bodies, so
 * auto-boot, background run and power saving requests return without opening any screen.
 */
package com.ralmenix.permissionsettinglibrary.strategy.oppo;

import android.content.Context;

import com.ralmenix.permissionsettinglibrary.strategy.PermissionGuideStrategy;

public class Oppo_2_0_PermissionGuideStrategy extends PermissionGuideStrategy {

    private final String TAG = Oppo_2_0_PermissionGuideStrategy.class.getSimpleName();

    private Context context;

    public Oppo_2_0_PermissionGuideStrategy(Context context) {
        this.context = context;
    }

    @Override
    public void openAutoBoot() {
    }

    @Override
    public void openBackgroundRun() {
    }

    @Override
    public void openPowerSaving() {

    }
}
