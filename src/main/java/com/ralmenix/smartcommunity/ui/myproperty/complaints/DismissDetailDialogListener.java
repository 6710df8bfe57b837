/*
 * Closes the detail activity's shared confirmDialog and nothing more. Choosing it sends no request
 * and leaves the complaint as it was.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseActivity;

class DismissDetailDialogListener implements DialogInterface.OnClickListener {
    final ComplaintsDetailActivity activity;

    DismissDetailDialogListener(ComplaintsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseActivity.dismissCustomDialog(activity.confirmDialog);
    }
}
