package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

/**
 * Like the click listener, this forwards the clicked view to the activity's onClick.
 */
class BindDealTapListener implements android.view.View.OnClickListener {
    final BindDealActivity_ activity;

    BindDealTapListener(BindDealActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onClick(view);
    }
}
