/*
 * Click listener that forwards every click, whatever the view, to the activity's onRingtoneClick
 * handler.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class RemindSettingOkClickListener implements View.OnClickListener {
    final RemindSettingActivity_ activity;

    RemindSettingOkClickListener(RemindSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRingtoneClick();
    }
}
