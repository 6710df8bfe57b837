/*
 * Click listener that forwards clicks to the activity's submit handler, ignoring which view was
 * clicked.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.view.View;

class RefundClickListener implements View.OnClickListener {

	final RefundActivity_ activity;

	RefundClickListener(RefundActivity_ activity_) { activity = activity_; }

	@Override
	public void onClick(View v) {
		activity.onSubmitClick();
	}
}
