/*
 * Dialog button handler that first dismisses the dialog and then finishes the activity reached
 * through the held ApplyResultContinuation's activity field.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.DialogInterface;

class NotOwnerDismissDialogListener implements DialogInterface.OnClickListener {
	final ApplyResultContinuation activity;

	NotOwnerDismissDialogListener(ApplyResultContinuation continuation) {
		this.activity = continuation;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.activity.finish();
	}
}
