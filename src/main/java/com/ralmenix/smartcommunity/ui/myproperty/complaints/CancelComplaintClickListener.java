/*
 * Handles the confirm button of the cancel-complaint dialog. It sends a cancel request for the
 * activity's complaintId and then shows a progress indicator while the request runs.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.content.DialogInterface;

import bolts.Task;

import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.util.DebugLog;

class CancelComplaintClickListener implements DialogInterface.OnClickListener {
    final ComplaintsDetailActivity activity;

    CancelComplaintClickListener(ComplaintsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugLog.debug(activity.TAG, "取消投诉");
        // The result continuation runs on the UI thread and only when the request succeeded. The
        // shared UUMS failure step follows it, and the finish step always runs last because it is
        // attached with continueWith.
        activity.uums.cancelComplaintBill(activity.complaintId)
                .onSuccess(new CancelComplaintResultContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new CancelComplaintFinishContinuation(this));
        activity.showProgress("撤销投诉中…");
    }
}
