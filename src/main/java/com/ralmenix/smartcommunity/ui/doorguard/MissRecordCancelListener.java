/*
 * Dialog button handler for MissRecordFragment that passes the fragment's own dialog to
 * BaseFragment.dismissCustomDialog, whichever button was pressed.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseFragment;

class MissRecordCancelListener implements DialogInterface.OnClickListener {
	
	final MissRecordFragment fragment;

	MissRecordCancelListener(MissRecordFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which) {
		BaseFragment.dismissCustomDialog(fragment.dialog);
    }

}
