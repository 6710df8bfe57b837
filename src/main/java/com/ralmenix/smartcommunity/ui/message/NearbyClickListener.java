/*
 * Forwards a click on the attached view to checkLocationPermission on the held NearbyActivity.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

class NearbyClickListener
    implements android.view.View.OnClickListener
{

    final NearbyActivity activity;

    NearbyClickListener(NearbyActivity nearbyactivity) {
        activity = nearbyactivity;
    }

    @Override
    public void onClick(View view) {
        activity.checkLocationPermission();
    }
}
