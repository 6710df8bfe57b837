/*
 * Handles the dismiss button of the cancel-bill dialog: it logs the choice and closes the
 * activity's current dialog without sending any request.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

class CancelBillDismissListener implements DialogInterface.OnClickListener {
    final QueryRepairBillsActivity activity;

    CancelBillDismissListener(QueryRepairBillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugLog.verbose(activity.TAG, "取消订单 点击：取消");
        // Closes activity.currentDialog, not the dialog argument.
        BaseActivity.dismissCustomDialog(activity.currentDialog);

    }
}
