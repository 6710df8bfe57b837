/*
 * Filter-dialog button that reloads nearby people with filter "1" at the activity's stored
 * longitude and latitude, then dismisses the dialog through its builder; the clear button passes
 * "" instead.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

import com.ralmenix.smartcommunity.ui.widget.NearbyPopDialog;

class NearbyConfirmClickListener implements View.OnClickListener {
        final NearbyActivity activity;
        final NearbyPopDialog.Builder builder;

        NearbyConfirmClickListener(NearbyActivity activity, NearbyPopDialog.Builder builder) {
            this.activity = activity;
            this.builder = builder;
        }

        @Override
        public void onClick(View v) {
            activity.loadNearbyPeople("1", activity.longitude, activity.latitude);
            builder.dismiss();
        }
    }
