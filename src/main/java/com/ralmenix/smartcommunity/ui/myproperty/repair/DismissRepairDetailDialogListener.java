/*
 * Closes the detail activity's confirmDialog through BaseActivity.dismissCustomDialog, not the
 * dialog handed to onClick, whenever one of its buttons is clicked.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseActivity;

class DismissRepairDetailDialogListener implements DialogInterface.OnClickListener {
    final RepairDetailActivity activity;

    DismissRepairDetailDialogListener(RepairDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseActivity.dismissCustomDialog(activity.confirmDialog);
    }
}
