/*
 * Runs on the UI thread to hand the loaded hot words to the activity's overlay, reached through
 * the continuation's activity field.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import com.ralmenix.smartcommunity.ui.coupon.bean.HotSearchBean;

class HotSearchUpdateRunnable implements Runnable {
    final HotSearchContinuation callback;
    final HotSearchBean result;

    HotSearchUpdateRunnable(HotSearchContinuation callback, HotSearchBean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.activity.searchView.setHotSearchData(result.getList());
    }
}
