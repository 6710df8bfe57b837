/*
 * Dialog button handler that only dismisses the activity's shared confirm dialog, whichever button
 * was pressed.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseActivity;

class RefundDismissListener implements DialogInterface.OnClickListener {

	final RefundActivity activity;
	
	RefundDismissListener(RefundActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		BaseActivity.dismissCustomDialog(activity.confirmDialog);
	}
}
