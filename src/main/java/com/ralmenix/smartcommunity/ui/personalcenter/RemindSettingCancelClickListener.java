/*
 * Click listener that forwards every click, whatever the view, to the activity's onVibrationClick
 * handler.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class RemindSettingCancelClickListener implements View.OnClickListener {
    final RemindSettingActivity_ activity;

    RemindSettingCancelClickListener(RemindSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onVibrationClick();
    }
}
