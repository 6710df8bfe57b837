package com.ralmenix.smartcommunity.ui.doorguard;

import android.content.Context;
import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;

/**
 * Confirm action for deleting every selected received record. The dialog goes to deleteSelectedRecords
 * instead of being dismissed here.
 */
class ReceiveRecordConfirmListener implements DialogInterface.OnClickListener {
    final ReceiveRecordFragment fragment;

    ReceiveRecordConfirmListener(ReceiveRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = fragment.context;
        CustomDialog customDialog = fragment.dialog;
        // The last argument is 1, the same as the single-item delete in ReceiveRecordItemListener.
        VisitorRecordActivity.deleteSelectedRecords(context, customDialog, fragment.listView, fragment.recordList,
                fragment.recordAdapter, fragment.contentObserver, 1);
    }
}
