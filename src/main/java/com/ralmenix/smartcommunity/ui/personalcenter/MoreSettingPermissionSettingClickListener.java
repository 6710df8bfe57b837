/*
 * Any click on the bound view runs the activity's openPermissionSetting; the view argument is
 * unused, and the activity is fixed at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class MoreSettingPermissionSettingClickListener implements View.OnClickListener{
    final MoreSettingActivity_ activity;
    MoreSettingPermissionSettingClickListener(MoreSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openPermissionSetting();
    }
}
