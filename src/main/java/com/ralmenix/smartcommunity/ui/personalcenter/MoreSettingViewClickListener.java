/*
 * Passes each click through to the activity's clickListener together with the clicked view, so the
 * activity can tell which view was clicked.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class MoreSettingViewClickListener implements View.OnClickListener{
    final MoreSettingActivity_ activity;
    MoreSettingViewClickListener(MoreSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clickListener(view);
    }
}
