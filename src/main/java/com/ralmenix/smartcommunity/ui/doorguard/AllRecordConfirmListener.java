/*
 * Confirm handler for the all-records tab. It passes the fragment's shared state to
 * VisitorRecordActivity.deleteSelectedRecords with TAB_ALL, which deletes the selected rows,
 * reloads the list, leaves select mode and dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.content.DialogInterface;

class AllRecordConfirmListener implements DialogInterface.OnClickListener {
	
	final AllRecordFragment fragment;
	
	AllRecordConfirmListener(AllRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
		VisitorRecordActivity.deleteSelectedRecords(
				fragment.context, 
				fragment.dialog, 
				fragment.listView,
				fragment.records, 
				fragment.adapter, 
				fragment.contentObserver,
				VisitorRecordActivity.TAB_ALL
		);
    }

}
