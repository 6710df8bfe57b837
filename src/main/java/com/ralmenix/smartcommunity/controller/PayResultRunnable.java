/*
 * Handles the Alipay result string on the UI thread by parsing it with AlipayResult and branching
 * on resultStatus. A 9000 status triggers the handler's status query, and 8000 only shows a
 * pending message. Any other status either shows a message or opens the pay result page, depending
 * on PayConfig's static pending-payment fields.
 */
package com.ralmenix.smartcommunity.controller;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.pay.PayConfig;
import com.ralmenix.smartcommunity.pay.alipay.AlipayResult;
import com.ralmenix.smartcommunity.util.DebugLog;

class PayResultRunnable implements Runnable {
    final String payResult;

    final AlipayPayRunnable parent;

    PayResultRunnable(AlipayPayRunnable parent, String payResult) {
        this.parent = parent;
        this.payResult = payResult;
    }

    @Override
    public void run() {
        // 解析支付宝返回的支付结果
        AlipayResult alipayResult = new AlipayResult(payResult);

        alipayResult.getResult();
        String resultStatus = alipayResult.getResultStatus();

        // 判断resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            parent.handler.queryAlipayStatus(parent.activity);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // "8000" 代表支付结果确认中
            parent.activity.showMsg("支付结果确认中");
        } else {
            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
            DebugLog.debug(PayController.TAG, "支付失败，包括用户主动取消支付，或者系统返回的错误" + resultStatus);
            // With payPending set, a cancellation only shows a message. Otherwise, an
            // http-prefixed pendingOrderType goes to openPayResultPage, and any other value is
            // ignored.
            if (TextUtils.equals(resultStatus, "6001")) {
                // 用户取消支付
                if (PayConfig.payPending) {
                    parent.activity.showMsg("用户取消支付");
                } else if (!TextUtils.isEmpty(PayConfig.pendingOrderType) && PayConfig.pendingOrderType.startsWith("http")) {
                    parent.handler.openPayResultPage(parent.activity, PayConfig.pendingOrderType);
                }
            } else {
                // When payPending is false, failures other than 6001 open the result page with
                // pendingServiceName. This differs from the cancel branch, which uses
                // pendingOrderType and requires an http prefix.
                if (PayConfig.payPending) {
                    parent.activity.showMsg("支付失败");
                } else {
                    parent.handler.openPayResultPage(parent.activity, PayConfig.pendingServiceName);
                }
            }
        }
    }
}
