/*
 * Handles the reply of the order status query started by WXPayEntryActivity. It hides the progress
 * dialog, then passes an ok reply's trade state to TradeStateRunnable, or a failed reply to
 * PayFailureRunnable.
 */
package com.ralmenix.smartcommunity.wxapi;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.pay.model.PayStatusBean;

class PayStatusContinuation implements Continuation<PayStatusBean, Void> {
    final WXPayEntryActivity activity;

    PayStatusContinuation(WXPayEntryActivity parent) {
        activity = parent;
    }

    @Override
    public Void then(Task<PayStatusBean> task) throws Exception {
        PayStatusBean payStatus = task.getResult();
        activity.hidProgress();
        if (payStatus.ok()) {
            PayStatusBean.PayStatus ps = payStatus.getObj();
            // An ok reply with no status object does nothing more, so the activity stays open with
            // its progress hidden.
            if (ps != null) {
                String tradeState = ps.getTrade_state();
                // The continuation runs on whichever thread finished the task, so any work that
                // touches the UI is posted.
                activity.runOnUiThread(new TradeStateRunnable(this, tradeState));
            }
        } else {
            activity.runOnUiThread(new PayFailureRunnable(this, payStatus));
        }
        return null;
    }
}
