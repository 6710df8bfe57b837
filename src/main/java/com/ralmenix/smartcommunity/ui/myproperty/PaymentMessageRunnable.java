package com.ralmenix.smartcommunity.ui.myproperty;

class PaymentMessageRunnable implements Runnable {

	final PaymentActivity_ activity;
	final String message;
	
	PaymentMessageRunnable(PaymentActivity_ activity, String msg) {
		this.activity = activity;
		this.message = msg;
	}
	
	@Override
	public void run() {
		activity.onPayError(message);
	}
	
}
