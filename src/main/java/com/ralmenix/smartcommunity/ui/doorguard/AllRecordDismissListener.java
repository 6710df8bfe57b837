/*
 * Dialog button handler for AllRecordFragment that passes the fragment's own dialog to
 * BaseFragment.dismissCustomDialog, whatever button or dialog the callback reports.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseFragment;

class AllRecordDismissListener implements DialogInterface.OnClickListener {

	final AllRecordFragment fragment;
	
	AllRecordDismissListener(AllRecordFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which) {
		BaseFragment.dismissCustomDialog(fragment.dialog);
    }

}
