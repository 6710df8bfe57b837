/*
 * Handles the order-status response and moves all UI work onto the activity's UI thread with
 * runOnUiThread. For an ok response with status data, PayController.convertAlipayStatus maps the
 * trade state to a message and passes both to TradeStatusResultRunnable. A response that is not ok
 * goes to PayFailRunnable. An ok response with no status object does nothing.
 */
package com.ralmenix.smartcommunity.controller;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.pay.model.PayStatusBean;
import com.ralmenix.smartcommunity.ui.BaseActivity;

class PayStatusContinuation implements Continuation<PayStatusBean, Void> {
    final PayController payController;
    final BaseActivity activity;

    PayStatusContinuation(PayController payController, BaseActivity activity) {
        this.payController = payController;
        this.activity = activity;
    }

    public Void then(Task<PayStatusBean> task) throws Exception {
        PayStatusBean payStatusBean = task.getResult();
        if (payStatusBean.ok()) {
            PayStatusBean.PayStatus payStatus = payStatusBean.getObj();
            if (payStatus != null) {
                String tradeStatus = payStatus.getTrade_state();
                String result = payController.convertAlipayStatus(tradeStatus);
                activity.runOnUiThread(new TradeStatusResultRunnable(this, tradeStatus, result));
            }
        } else {
            activity.runOnUiThread(new PayFailRunnable(this, payStatusBean));
        }
        return null;
    }
}
