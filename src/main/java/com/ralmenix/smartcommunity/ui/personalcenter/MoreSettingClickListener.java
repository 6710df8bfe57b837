/*
 * Passes the clicked view to MoreSettingActivity_.onSettingClick, so one listener can serve
 * several rows that the activity tells apart by view.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class MoreSettingClickListener implements View.OnClickListener {
    final MoreSettingActivity_ activity;

    MoreSettingClickListener(MoreSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSettingClick(view);
    }
}
