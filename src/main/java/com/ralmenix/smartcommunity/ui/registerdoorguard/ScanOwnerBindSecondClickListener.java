/*
 * Forwards every click on the view it is set on to the activity's onCheckAuthClick, whichever view
 * was clicked.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

class ScanOwnerBindSecondClickListener implements View.OnClickListener {
    final ScanOwnerBindActivity_ activity;

    ScanOwnerBindSecondClickListener(final ScanOwnerBindActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCheckAuthClick();
    }
}
