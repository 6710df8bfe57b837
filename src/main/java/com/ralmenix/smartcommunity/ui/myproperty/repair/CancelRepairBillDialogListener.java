/*
 * On a dialog button click, logs and sends the cancel request for the activity's mId, then shows a
 * progress message. CancelRepairBillContinuation handles success on the UI thread, and failures
 * pass to UUMS.REQUEST_FAILED_CONTINUATION. HideRepairDetailProgressContinuation, chained with
 * continueWith, runs after either outcome to hide the progress.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.DialogInterface;

import bolts.Task;

import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * 功    能:开启新的请求
 */
class CancelRepairBillDialogListener implements DialogInterface.OnClickListener {

    final RepairDetailActivity activity;

    CancelRepairBillDialogListener(RepairDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugLog.verbose("RepairDetailActivity", "删除报修单");
        activity.api.cancelRepairBill(activity.mId)
                .onSuccess(new CancelRepairBillContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new HideRepairDetailProgressContinuation(this));
        activity.showProgress("取消报修单中…");
    }
}
