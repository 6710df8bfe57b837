/*
 * Defers activity.onPayError so it can be posted as a Runnable. The message is fixed at
 * construction and passed unchanged on every run.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class PaymentPayErrorRunnable implements Runnable {

	final PaymentActivity_ activity;
	final String message;
	
	PaymentPayErrorRunnable(PaymentActivity_ activity, String msg) {
		this.activity = activity;
		this.message = msg;
	}
	
	@Override
	public void run() {
		activity.onPayError(message);
	}
	
}
