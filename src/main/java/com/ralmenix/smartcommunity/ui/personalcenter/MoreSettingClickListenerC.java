/*
 * Click handler that forwards every tap on its view to the activity's openFeedback method.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class MoreSettingClickListenerC implements View.OnClickListener {
    final MoreSettingActivity_ activity;

    MoreSettingClickListenerC(MoreSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openFeedback();
    }
}
