/*
 * A Bolts continuation that resets the SMS login code button when the preceding task has faulted;
 * it always returns null.
 */
package com.ralmenix.smartcommunity.ui.login;

import bolts.Continuation;
import bolts.Task;

class SmsLoginFaultHandler implements Continuation<Object, Object> {

	final SMSLoginFragment fragment;

	SmsLoginFaultHandler(SMSLoginFragment f) {
		this.fragment = f;
	}

	@Override
	public Object then(Task<Object> task) throws Exception {
		if (task.isFaulted()) {
			this.fragment.resetGetCodeButton();
		}

		return null;
	}

}
