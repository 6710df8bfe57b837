/*
 * Forwards every click it receives, with the clicked view, to the activity's own onClick method.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

class SelectBindRoomClickHandler implements View.OnClickListener {
	final SelectBindRoomActivity_ activity;

	SelectBindRoomClickHandler(SelectBindRoomActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onClick(view);
	}
}
