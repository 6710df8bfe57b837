/*
 * Dialog button handler for AllRecordFragment that passes the fragment's own dialog to
 * BaseFragment.dismissCustomDialog, whichever button was pressed and whatever dialog the callback
 * received.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseFragment;

class AllRecordCancelListener implements DialogInterface.OnClickListener {

	final AllRecordFragment fragment;
	
	AllRecordCancelListener(AllRecordFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which) {
		BaseFragment.dismissCustomDialog(fragment.dialog);
    }

}
