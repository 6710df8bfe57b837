/*
 * Hands the clicked view to NoDisturbingActivity_.onSelectTimeRowClick, so the activity can tell
 * from the view which time row was tapped.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class NoDisturbingClickListener implements View.OnClickListener {
    final NoDisturbingActivity_ activity;

    NoDisturbingClickListener(NoDisturbingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSelectTimeRowClick(view);
    }
}
