package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.DialogInterface;

import bolts.Task;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * The "确定" button in the cancel-order dialog.
 */
class CancelRepairConfirmListener implements DialogInterface.OnClickListener {

    final CancelOrderButtonListener outer;

    CancelRepairConfirmListener(CancelOrderButtonListener wrapper) {
        this.outer = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消订单 点击：确定
        DebugLog.verbose("RepairDetailActivity", "取消订单 点击：确定");
        BaseActivity.dismissCustomDialog(outer.holder.activity.confirmDialog);
        outer.holder.activity.showProgress("处理中…");
        // The dialog is dismissed and progress shown before cancelling. Request failures and
        // exceptions from CancelRepairContinuation both reach REQUEST_FAILED_CONTINUATION, and the
        // last step hides the progress in every case.
        outer.holder.activity.api.cancelRepairBill(outer.holder.activity.mId)
                .onSuccess(new CancelRepairContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new HideProgressContinuation(outer.holder.activity));

    }
}
