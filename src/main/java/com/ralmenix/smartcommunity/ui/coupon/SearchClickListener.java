/*
 * Reopens the search overlay from the top keyword field, prefilled with its trimmed text and with
 * the keyboard raised on the overlay's box.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final CouponSearchActivity activity;

    SearchClickListener(CouponSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	activity.searchView.setKeyword(activity.keywordView.getText().toString().trim());
    	activity.searchView.setVisibility(View.VISIBLE);
    	activity.searchView.focusKeyword();
    }
}
