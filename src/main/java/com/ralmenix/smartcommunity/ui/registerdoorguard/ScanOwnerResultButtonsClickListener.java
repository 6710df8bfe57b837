/*
 * Passes each clicked view on to the activity's onButtonsClick, so one instance can be set on
 * several buttons.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

class ScanOwnerResultButtonsClickListener implements View.OnClickListener {
    final ScanOwnerResultHaveBindActivity_ activity;

    ScanOwnerResultButtonsClickListener(final ScanOwnerResultHaveBindActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onButtonsClick(view);
    }
}
