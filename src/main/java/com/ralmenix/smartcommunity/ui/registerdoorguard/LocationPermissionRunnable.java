/*
 * Runnable that asks the app-wide MerchantApp.session to show a permission tip on
 * SelectCommunityActivity. The tip's title and body explain that location is used to pick the
 * user's community.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import com.ralmenix.smartcommunity.MerchantApp;

class LocationPermissionRunnable implements Runnable {
    final SelectCommunityActivity activity;

    LocationPermissionRunnable(
            SelectCommunityActivity communityActivity) {
        this.activity = communityActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        MerchantApp.session.showPermissionTip(this.activity, "使用定位权限说明", "用于快速选择您所在的小区");
    }
}
