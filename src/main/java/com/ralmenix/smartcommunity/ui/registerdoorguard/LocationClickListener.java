/*
 * Click listener that runs SelectCommunityActivity.checkLocationPermission whenever the view it is
 * set on is clicked, whatever that view is.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
    final SelectCommunityActivity activity;

    LocationClickListener(
            SelectCommunityActivity communityActivity) {
        this.activity = communityActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.checkLocationPermission();
    }
}
