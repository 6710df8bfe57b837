/*
 * Click listener that forwards the clicked view to the activity's onTimeFieldClick, so that method
 * receives the exact view that was tapped.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class NoDisturbPstnTapListener implements View.OnClickListener {

    final NoDisturbPstnActivity_ activity;

    NoDisturbPstnTapListener(NoDisturbPstnActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTimeFieldClick(view);
    }
}
