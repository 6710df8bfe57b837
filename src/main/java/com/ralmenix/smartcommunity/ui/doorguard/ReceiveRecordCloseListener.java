/*
 * Negative-style dialog handler for the receive-record fragment. It only dismisses the fragment's
 * dialog and changes no records.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseFragment;

class ReceiveRecordCloseListener implements DialogInterface.OnClickListener {
    final ReceiveRecordFragment fragment;

    ReceiveRecordCloseListener(ReceiveRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseFragment.dismissCustomDialog(fragment.dialog);
    }
}
