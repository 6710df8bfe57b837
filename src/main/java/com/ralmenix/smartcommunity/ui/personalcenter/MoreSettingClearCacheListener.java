/*
 * Forwards a click on its view to MoreSettingActivity_.toggleVibration, using the activity
 * reference passed at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class MoreSettingClearCacheListener implements View.OnClickListener {
    final MoreSettingActivity_ activity;

    MoreSettingClearCacheListener(MoreSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleVibration();
    }
}
