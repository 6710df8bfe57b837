/*
 * Acts on a paid order's trade state on the UI thread. SUCCESS during a pending payment returns to
 * PayCenterActivity with result true. SUCCESS otherwise sets paySucceeded and opens the result
 * page at pendingAllPrice. Any other state opens the pendingServiceName page, unless a payment is
 * pending, in which case nothing happens.
 */
package com.ralmenix.smartcommunity.wxapi;

import android.content.Intent;

import com.ralmenix.smartcommunity.pay.PayCenterActivity;
import com.ralmenix.smartcommunity.pay.PayConfig;

class TradeStateRunnable implements Runnable {
    final PayStatusContinuation owner;
    final String tradeState;
    TradeStateRunnable(PayStatusContinuation parent, String ts) {
        owner = parent;
        tradeState = ts;
    }

    @Override
    public void run() {
        if ("SUCCESS".equals(tradeState)) {
            if (PayConfig.payPending) {
                Intent intent = new Intent(owner.activity.mContext, PayCenterActivity.class);
                intent.putExtra("result", true);
                owner.activity.startActivity(intent);
                owner.activity.finish();
            }
            else {
                owner.activity.paySucceeded = true;
                owner.activity.openResultPage(PayConfig.pendingAllPrice);
            }
        } else {
            if (!PayConfig.payPending)
                owner.activity.openResultPage(PayConfig.pendingServiceName);
        }
    }
}
