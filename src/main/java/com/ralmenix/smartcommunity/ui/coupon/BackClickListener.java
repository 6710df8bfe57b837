/*
 * Closes the search screen when the back icon is tapped, ending the activity even while the
 * overlay shows.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CouponSearchActivity activity;

    BackClickListener(CouponSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
