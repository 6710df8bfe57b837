package com.ralmenix.smartcommunity.ui.myproperty;

class PaymentNoticeRunnable implements Runnable {

	final PaymentActivity_ activity;
	final String message;
	
	PaymentNoticeRunnable(PaymentActivity_ activity, String msg) {
		this.activity = activity;
		this.message = msg;
	}
	
	@Override
	public void run() {
		activity.onPayFinish(message);
	}
	
}
