/*
 * Empties the activity's top keyword field when the clear icon is tapped, leaving the overlay and
 * page untouched.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.view.View;

class ClearKeywordClickListener implements View.OnClickListener {
    final CouponSearchActivity activity;

    ClearKeywordClickListener(CouponSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	activity.keywordView.setText("");
    }
}
