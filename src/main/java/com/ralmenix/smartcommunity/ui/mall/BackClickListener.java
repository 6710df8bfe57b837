/*
 * Forwards a click on whichever view it is attached to into the activity's back handling via
 * onBackPressed.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WebActivity2 activity;

    BackClickListener(WebActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();

    }
}
