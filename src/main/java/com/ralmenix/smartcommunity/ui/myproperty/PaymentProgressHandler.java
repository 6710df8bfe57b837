/*
 * Drives PaymentActivity's progress dialog on the thread the handler was created on, which is the
 * main thread in afterViews. Message 0 shows activity.progressDialog, message 1 dismisses it, and
 * any other code does nothing.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.os.Handler;
import android.os.Message;

/**
 * 进度处理
 */
class PaymentProgressHandler extends Handler {

	final PaymentActivity activity;
	
	PaymentProgressHandler(PaymentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressDialog.show();
			break;
		case 1:
			activity.progressDialog.dismiss();
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
