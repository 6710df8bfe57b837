/*
 * Dialog button handler for the miss-record fragment. It only closes the fragment's shared dialog
 * through BaseFragment and leaves the record list untouched.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseFragment;

class MissRecordDismissListener implements DialogInterface.OnClickListener {
    final MissRecordFragment fragment;

    MissRecordDismissListener(MissRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseFragment.dismissCustomDialog(fragment.dialog);
    }
}
