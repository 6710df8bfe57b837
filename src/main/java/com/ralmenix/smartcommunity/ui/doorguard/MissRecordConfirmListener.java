/*
 * Confirm handler for MissRecordFragment. It deletes the selected records through
 * VisitorRecordActivity.deleteSelectedRecords with tab index 2, so the reload uses the unread
 * filter "0" and select mode is left afterwards.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.content.DialogInterface;

class MissRecordConfirmListener implements DialogInterface.OnClickListener {
	
	final MissRecordFragment fragment;
	
	MissRecordConfirmListener(MissRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
		VisitorRecordActivity.deleteSelectedRecords(
				fragment.context, 
				fragment.dialog, 
				fragment.listView,
				fragment.recordList, 
				fragment.recordAdapter, 
				fragment.contentObserver,
				2
		);
    }

}
