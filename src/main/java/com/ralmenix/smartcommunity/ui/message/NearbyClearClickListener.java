/*
 * Filter-dialog button that reloads nearby people with an empty filter string at the activity's
 * stored longitude and latitude, then dismisses the dialog through its builder. It differs from
 * the confirm button only in that filter value.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

import com.ralmenix.smartcommunity.ui.widget.NearbyPopDialog;

class NearbyClearClickListener implements View.OnClickListener {
        final NearbyActivity activity;
        final NearbyPopDialog.Builder builder;

        NearbyClearClickListener(NearbyActivity activity, NearbyPopDialog.Builder builder) {
            this.activity = activity;
            this.builder = builder;
        }

        @Override
        public void onClick(View v) {
            activity.loadNearbyPeople("", activity.longitude, activity.latitude);
            builder.dismiss();
        }
    }
