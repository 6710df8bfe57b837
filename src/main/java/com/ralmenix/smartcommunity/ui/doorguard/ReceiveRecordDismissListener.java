/*
 * Closes the receive-record fragment's shared dialog through BaseFragment when clicked. It makes
 * no change to the record list or the adapter.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseFragment;

class ReceiveRecordDismissListener implements DialogInterface.OnClickListener {
    final ReceiveRecordFragment fragment;

    ReceiveRecordDismissListener(ReceiveRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseFragment.dismissCustomDialog(fragment.dialog);
    }
}
