/*
 * When run, it calls finishPayment on the given PaymentActivity_, so that call can be passed
 * around as a Runnable.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class PaymentFinishRunnable implements Runnable {

	final PaymentActivity_ activity;
	
	PaymentFinishRunnable(PaymentActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.finishPayment();
	}
	
}
