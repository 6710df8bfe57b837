/*
 * Turns a tap on the overlay's cancel button into a submit of the close sentinel, which
 * ActivitySearchListener recognizes.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.view.View;

class CloseSearchClickListener implements View.OnClickListener {
    final CouponSearchView view;

    CloseSearchClickListener(CouponSearchView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        view.submitKeyword("cLoSeThEpAge");
    }
}
