/*
 * Negative-button handler for the confirm-completion dialog. It only logs and dismisses the dialog
 * that RepairDetailButtonListener stored in the detail activity's confirmDialog.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

class MakeSureCancelListener implements DialogInterface.OnClickListener {

    final RepairDetailButtonListener outer;

    MakeSureCancelListener(RepairDetailButtonListener wrapper) {
        this.outer = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugLog.verbose("RepairDetailActivity", "取消订单 点击：取消");
        BaseActivity.dismissCustomDialog(outer.holder.activity.confirmDialog);
    }
}
