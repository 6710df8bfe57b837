/*
 * Loads one url or script call into the activity's web view on the UI thread, doing nothing when
 * no web view exists yet.
 */
package com.ralmenix.smartcommunity.ui.coupon;

class LoadUrlRunnable implements Runnable {
    final CouponSearchActivity activity;
    final String url;

    LoadUrlRunnable(CouponSearchActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        if (activity.webView != null) {
            activity.webView.loadUrl(url);
        }
    }
}
