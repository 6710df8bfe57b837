/*
 * Dialog button handler that finishes NotOwnerIdentityVerifyActivity whichever button index
 * arrives; the activity passes it as the confirm action of its cancel prompt.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.DialogInterface;

class NotOwnerCancelDialogListener implements DialogInterface.OnClickListener {
	final NotOwnerIdentityVerifyActivity activity;

	NotOwnerCancelDialogListener(NotOwnerIdentityVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
