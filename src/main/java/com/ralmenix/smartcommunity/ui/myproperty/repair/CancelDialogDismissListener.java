/*
 * Negative-button handler for the cancel-order confirmation. It logs the choice and dismisses the
 * dialog that CancelOrderButtonListener stored in the detail activity's confirmDialog; no request
 * is sent.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

class CancelDialogDismissListener implements DialogInterface.OnClickListener {

    final CancelOrderButtonListener outer;

    CancelDialogDismissListener(CancelOrderButtonListener wrapper) {
        this.outer = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消订单 点击：取消
        DebugLog.verbose("RepairDetailActivity", "取消订单 点击：取消");
        BaseActivity.dismissCustomDialog(outer.holder.activity.confirmDialog);
    }
}
