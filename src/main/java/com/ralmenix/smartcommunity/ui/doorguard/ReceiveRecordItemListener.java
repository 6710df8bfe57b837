/*
 * Dialog button handler for one received record. It dismisses the fragment's dialog first, then
 * deletes the record at the captured position through VisitorRecordActivity, using code 1.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseFragment;

class ReceiveRecordItemListener implements DialogInterface.OnClickListener {
    final ReceiveRecordFragment fragment;
    final int position;

    ReceiveRecordItemListener(ReceiveRecordFragment fragment, int position) {
        this.fragment = fragment;
        // position must be from 1 up to the list size, or the lookup in onClick fails.
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseFragment.dismissCustomDialog(fragment.dialog);
        // position counts the list header, hence the offset of one
        VisitorRecordActivity.deleteSingleRecord(fragment.context, fragment.recordList.get(position - 1),
                fragment.recordList, fragment.recordAdapter, fragment.contentObserver, 1);
    }
}
