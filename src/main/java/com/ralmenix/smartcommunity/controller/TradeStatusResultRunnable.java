/*
 * Applies a queried trade status on the UI thread. For TRADE_SUCCESS it shows the mapped message,
 * then either sets RESULT_OK and finishes when PayConfig.payPending is set, or opens the result
 * page with pendingAllPrice. Any other status shows a failure message when payPending is set,
 * otherwise it opens the result page with pendingServiceName.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Activity;

import com.ralmenix.smartcommunity.pay.PayConfig;

class TradeStatusResultRunnable implements Runnable {
    final PayStatusContinuation handler;
    final String tradeState;
    final String message;

    TradeStatusResultRunnable(PayStatusContinuation payStatusContinuation, String tradeState, String message) {
        handler = payStatusContinuation;
        this.tradeState = tradeState;
        this.message = message;
    }

    public void run() {
        if ("TRADE_SUCCESS".equals(tradeState)) {
            handler.activity.showMsg(message);
            if (PayConfig.payPending) {
                handler.activity.setResult(Activity.RESULT_OK);
                handler.activity.finish();
            } else {
                handler.payController.openPayResultPage(handler.activity, PayConfig.pendingAllPrice);
            }
        } else {
            if (PayConfig.payPending) {
                handler.activity.showMsg("支付失败");
            } else {
                handler.payController.openPayResultPage(handler.activity, PayConfig.pendingServiceName);
            }
        }
    }
}
