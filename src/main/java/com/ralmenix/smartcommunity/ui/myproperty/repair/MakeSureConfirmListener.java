/*
 * Positive-button handler for the confirm-completion dialog. It dismisses the dialog, shows
 * progress and sends makeSureBill for the activity's mId. MakeSureBillContinuation handles a
 * successful task on the UI thread, and the shared UUMS failure continuation handles errors,
 * including those it throws.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.DialogInterface;

import bolts.Task;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.util.DebugLog;

class MakeSureConfirmListener implements DialogInterface.OnClickListener {

    final RepairDetailButtonListener outer;

    MakeSureConfirmListener(RepairDetailButtonListener wrapper) {
        this.outer = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugLog.verbose("RepairDetailActivity", "取消订单 点击：确定");
        BaseActivity.dismissCustomDialog(outer.holder.activity.confirmDialog);
        outer.holder.activity.showProgress("处理中…");
        outer.holder.activity.api.makeSureBill(outer.holder.activity.mId)
                .onSuccess(new MakeSureBillContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }
}
