/*
 * Click handler that forwards every tap on its view to the activity's toggleNotify method.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class MoreSettingClickListenerA implements View.OnClickListener {
    final MoreSettingActivity_ activity;
    MoreSettingClickListenerA(MoreSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleNotify();
    }
}
