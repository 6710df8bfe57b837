package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.Intent;
import android.view.View;

/**
 * Opens OpenExtensionActivity_ for a result with REQUEST_OPEN_EXTENSION, so
 * FamilyTelMntActivity.onActivityResult stores the returned number and reloads.
 */
class OpenExtensionClickListener implements View.OnClickListener {

    final FamilyTelMntActivity activity;

	OpenExtensionClickListener(FamilyTelMntActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, OpenExtensionActivity_.class), FamilyTelMntActivity.REQUEST_OPEN_EXTENSION);
	}
}
