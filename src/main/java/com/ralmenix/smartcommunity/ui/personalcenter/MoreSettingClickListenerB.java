/*
 * Click handler that forwards every tap on its view to the activity's checkGagStatus method.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class MoreSettingClickListenerB implements View.OnClickListener {
    final MoreSettingActivity_ activity;
    MoreSettingClickListenerB(MoreSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkGagStatus();
    }
}
