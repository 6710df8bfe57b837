/*
 * Runs on the payment page's main-thread handler once the bridge has accepted a success callback.
 * It shows a success tip and calls PayController.checkWeChatAvailable with the activity. It then
 * returns RESULT_OK to the caller and closes the payment screen.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.app.Activity;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.PayController;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;

class PaySuccessRunnable implements Runnable {
	
	final PaymentActivity.JsBridge bridge;
	
	PaySuccessRunnable(PaymentActivity.JsBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public void run() {
		DebugLog.verbose(PaymentActivity.TAG, "支付成功");
		TipsToast.showIconLong(((BaseActivity)bridge.activity).mContext, "支付成功", R.drawable.tips_success);
		
		PayController.getInstance(bridge.activity).checkWeChatAvailable(bridge.activity);
		((BaseActivity)bridge.activity).setResult(Activity.RESULT_OK);
		((BaseActivity)bridge.activity).finish();
	}
	
}
