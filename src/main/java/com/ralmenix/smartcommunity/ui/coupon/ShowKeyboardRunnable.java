/*
 * Posted with a delay from initView to focus the overlay box and raise the keyboard once the
 * screen is up.
 */
package com.ralmenix.smartcommunity.ui.coupon;

class ShowKeyboardRunnable implements Runnable {
    final CouponSearchActivity activity;

    ShowKeyboardRunnable(CouponSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    	activity.searchView.focusKeyword();
    }
}
