/*
 * Receives the finished hot-word request and, only for a non-empty list, posts
 * HotSearchUpdateRunnable so the overlay is touched on the UI thread.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.ui.coupon.bean.HotSearchBean;

class HotSearchContinuation implements Continuation<HotSearchBean, Void> {
    final CouponSearchActivity activity;

    HotSearchContinuation(CouponSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<HotSearchBean> task) throws Exception {
        HotSearchBean result = task.getResult();

        // An empty or missing list posts nothing, so the overlay keeps its earlier state.
        if (result.getList() != null && result.getList().size() > 0) {
            activity.runOnUiThread(new HotSearchUpdateRunnable(this, result));
        }
        return null;
    }
}
