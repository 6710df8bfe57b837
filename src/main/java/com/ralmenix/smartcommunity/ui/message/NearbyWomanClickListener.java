/*
 * On click, reloads the nearby-people list with the filter value "2" at the activity's stored
 * longitude and latitude, then dismisses the pop-up dialog.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

import com.ralmenix.smartcommunity.ui.widget.NearbyPopDialog;

class NearbyWomanClickListener
    implements View.OnClickListener
{

    final NearbyActivity activity;
    final NearbyPopDialog.Builder dialogBuilder;

    NearbyWomanClickListener(NearbyActivity nearbyactivity, NearbyPopDialog.Builder builder)
    {
        activity = nearbyactivity;
        dialogBuilder = builder;
    }

    @Override
    public void onClick(View view)
    {
        activity.loadNearbyPeople("2", activity.longitude, activity.latitude);
        dialogBuilder.dismiss();
    }
}
