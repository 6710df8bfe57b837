/*
 * Calls Alipay's PayTask.pay with the order string on whatever thread runs this Runnable. It then
 * posts the returned result string to the activity's UI thread as a PayResultRunnable, which reads
 * this object's handler and activity fields.
 */
package com.ralmenix.smartcommunity.controller;

import com.alipay.sdk.app.PayTask;
import com.ralmenix.smartcommunity.ui.BaseActivity;

class AlipayPayRunnable implements Runnable {
    final BaseActivity activity;
    final String orderInfo;
    final PayController handler;

    AlipayPayRunnable(PayController handler, BaseActivity activity, String orderInfo) {
        this.handler = handler;
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo, true);
        activity.runOnUiThread(new PayResultRunnable(this, result));
    }
}
