/*
 * Click listener that opens the nearby screen's filter dialog by calling
 * NearbyActivity.showFilterDialog.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

class NearbyActionClickListener implements View.OnClickListener {
        final NearbyActivity activity;

        NearbyActionClickListener(NearbyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.showFilterDialog();
        }
    }
