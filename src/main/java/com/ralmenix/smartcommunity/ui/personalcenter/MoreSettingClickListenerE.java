/*
 * Click handler that forwards every tap on its view to the activity's toggleRingtone method.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class MoreSettingClickListenerE implements View.OnClickListener {
    final MoreSettingActivity_ activity;

    MoreSettingClickListenerE(MoreSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleRingtone();
    }
}
