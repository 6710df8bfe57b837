/*
 * Runs on the UI thread when the order status query returns a failure. Outside a pending payment
 * it first opens the result page for the stored service name, and then it shows the server's
 * reason.
 */
package com.ralmenix.smartcommunity.wxapi;

import com.ralmenix.smartcommunity.pay.PayConfig;
import com.ralmenix.smartcommunity.pay.model.PayStatusBean;

class PayFailureRunnable implements Runnable {
    final PayStatusContinuation owner;
    final PayStatusBean payStatus;
    PayFailureRunnable(PayStatusContinuation parent, PayStatusBean ps) {
        owner = parent;
        payStatus = ps;
    }

    @Override
    public void run() {
        if (!PayConfig.payPending) {
            owner.activity.openResultPage(PayConfig.pendingServiceName);
        }
        owner.activity.showMsg(payStatus.getReason());
    }
}
