/*
 * Passes each click through to the activity's onSettingClick together with the clicked view, so
 * the activity can tell which view was clicked.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class MoreSettingDirectClickListener implements View.OnClickListener{
    final MoreSettingActivity_ activity;
    MoreSettingDirectClickListener(MoreSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSettingClick(view);
    }
}
