/*
 * Takes the commodity lookup started by ClipboardCheckTask and moves the work onto the UI thread
 * by posting a CouponSearchRunnable built from itself and the task.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.ui.coupon.bean.SearchCommodityListBean;

class CommodityClipboardContinuation implements Continuation<SearchCommodityListBean, Void> {
    @Override
    public Void then(Task<SearchCommodityListBean> task) throws Exception {
        owner.activity.runOnUiThread(new CouponSearchRunnable(this, task));
        // The continuation's value type is Void, so it returns null.
        return null;
    }

    final ClipboardCheckTask owner;
    final String clipboardText;

    CommodityClipboardContinuation(ClipboardCheckTask owner, String clipboardText) {
        this.owner = owner;
        this.clipboardText = clipboardText;
    }
}
