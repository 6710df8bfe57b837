package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

/**
 * Forwards every click on the attached view to onNotifyClick.
 */
class RemindSettingClickListener implements View.OnClickListener {
    final RemindSettingActivity_ activity;

    RemindSettingClickListener(final RemindSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNotifyClick();
    }
}
