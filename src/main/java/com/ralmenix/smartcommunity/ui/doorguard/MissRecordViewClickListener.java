/*
 * Dialog button handler for one missed record. It closes the fragment's dialog, then deletes the
 * record at the position captured at construction, passing the fragment's list, adapter and
 * observer with code 2.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseFragment;

class MissRecordViewClickListener implements DialogInterface.OnClickListener {
    final MissRecordFragment fragment;
    final int position;

    MissRecordViewClickListener(MissRecordFragment fragment, int position) {
        this.fragment = fragment;
        // position must be at least 1 and at most the list size, or the lookup in onClick goes out
        // of range.
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseFragment.dismissCustomDialog(fragment.dialog);
        // position counts the list header, hence the offset of one
        VisitorRecordActivity.deleteSingleRecord(fragment.context, fragment.recordList.get(position - 1),
                fragment.recordList, fragment.recordAdapter, fragment.contentObserver, 2);
    }
}
