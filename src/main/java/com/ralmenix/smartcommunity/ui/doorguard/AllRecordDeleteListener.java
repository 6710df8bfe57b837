/*
 * Deletes one record from the all-records tab. It dismisses the fragment's dialog first, then
 * calls VisitorRecordActivity.deleteSingleRecord with TAB_ALL, which removes the row and reloads
 * the list from the database.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseFragment;

class AllRecordDeleteListener implements DialogInterface.OnClickListener {

	final AllRecordFragment fragment;
	final int position;
	
	AllRecordDeleteListener(AllRecordFragment fragment, int position) {
		this.fragment = fragment;
		// The position is stored as given and onClick subtracts one, so a position of 1 deletes
		// records.get(0).
		this.position = position;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
		BaseFragment.dismissCustomDialog(fragment.dialog);
		VisitorRecordActivity.deleteSingleRecord(
				fragment.context, 
				fragment.records.get(position - 1), 
				fragment.records, 
				fragment.adapter, 
				fragment.contentObserver,
				VisitorRecordActivity.TAB_ALL
		);
    }

}
