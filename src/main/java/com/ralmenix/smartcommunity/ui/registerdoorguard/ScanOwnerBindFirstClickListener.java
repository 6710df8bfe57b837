/*
 * Forwards every click on the view it is set on to the activity's onBindClick, whichever view was
 * clicked.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

class ScanOwnerBindFirstClickListener implements View.OnClickListener {
    final ScanOwnerBindActivity_ activity;

    ScanOwnerBindFirstClickListener(final ScanOwnerBindActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBindClick();
    }
}
