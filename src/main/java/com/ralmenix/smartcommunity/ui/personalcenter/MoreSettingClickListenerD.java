/*
 * Click handler that forwards every tap on its view to the activity's openAbout method.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class MoreSettingClickListenerD implements View.OnClickListener {
    final MoreSettingActivity_ activity;

    MoreSettingClickListenerD(MoreSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAbout();
    }
}
