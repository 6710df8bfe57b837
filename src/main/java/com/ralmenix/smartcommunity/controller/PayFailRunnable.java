/*
 * Runs on the UI thread after a status query that was not ok, and shows the reason from that
 * PayStatusBean on the activity held by the PayStatusContinuation.
 */
package com.ralmenix.smartcommunity.controller;

import com.ralmenix.smartcommunity.pay.model.PayStatusBean;

class PayFailRunnable implements Runnable {
    final PayStatusContinuation handler;
    final PayStatusBean result;

    PayFailRunnable(PayStatusContinuation payStatusContinuation, PayStatusBean result) {
        handler = payStatusContinuation;
        this.result = result;
    }

    public void run() {
        handler.activity.showMsg(result.getReason());
    }
}
