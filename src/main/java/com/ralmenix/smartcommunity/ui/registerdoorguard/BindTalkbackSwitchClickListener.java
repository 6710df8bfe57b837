/*
 * Forwards a click from any view it is attached to into the activity's onSwitchAccountClick,
 * without checking which view fired.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

class BindTalkbackSwitchClickListener implements View.OnClickListener {
	final BindTalkbackActivity_ activity;

	BindTalkbackSwitchClickListener(BindTalkbackActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onSwitchAccountClick();
	}
}
