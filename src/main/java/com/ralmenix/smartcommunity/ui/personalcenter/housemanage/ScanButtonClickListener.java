/*
 * Click listener for the scan-bind entry; it hands the clicked view to clickListener, which
 * switches on the view id.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.housemanage;

import android.view.View;

class ScanButtonClickListener implements View.OnClickListener {
    final CloudIntercomActivity_ activity;

    ScanButtonClickListener(CloudIntercomActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clickListener(view);
    }
}
