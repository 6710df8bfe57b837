/*
 * Any click on the bound view runs the activity's openGesturePassword; the view argument is
 * unused, and the activity is fixed at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class MoreSettingGesturePasswordClickListener implements View.OnClickListener{
    final MoreSettingActivity_ activity;
    MoreSettingGesturePasswordClickListener(MoreSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openGesturePassword();
    }
}
