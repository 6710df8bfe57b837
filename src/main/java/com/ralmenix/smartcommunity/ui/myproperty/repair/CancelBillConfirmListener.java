/*
 * Handles the confirm button of the cancel-bill dialog. It closes the activity's current dialog,
 * shows a progress indicator and sends a cancel request for the bound bill's id.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.DialogInterface;

import bolts.Task;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryRepairsBillsUnit;

class CancelBillConfirmListener implements DialogInterface.OnClickListener {
    final QueryRepairBillsActivity activity;
    final QueryRepairsBillsUnit.RepairsBillUnit bill;

    CancelBillConfirmListener(QueryRepairBillsActivity activity, QueryRepairsBillsUnit.RepairsBillUnit bill) {
        this.activity = activity;
        this.bill = bill;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugLog.verbose(activity.TAG, "取消订单 点击：确定");
        BaseActivity.dismissCustomDialog(activity.currentDialog);
        activity.showProgress("处理中…");
        // onSuccess runs the success continuation on the UI thread only when the request succeeds;
        // a failed request, or a ResponseException thrown there, reaches the shared failure
        // continuation.
        activity.billApi.cancelRepairBill(bill.getId()).onSuccess(new CancelBillSuccessContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }
}
