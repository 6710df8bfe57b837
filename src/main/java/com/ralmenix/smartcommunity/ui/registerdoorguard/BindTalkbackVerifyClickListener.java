/*
 * Forwards a click from any view it is attached to into the activity's onNextClick, without
 * checking which view fired.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

class BindTalkbackVerifyClickListener implements View.OnClickListener {
	final BindTalkbackActivity_ activity;

	BindTalkbackVerifyClickListener(BindTalkbackActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onNextClick();
	}
}
