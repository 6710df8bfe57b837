/*
 * Click handler for the evaluation submit button. It checks that a score was given and that a bill
 * id exists, then sends the score and description text to either the repair or the complaint
 * evaluation call, as picked by the activity's selected index. Each request chain handles the
 * response on the UI thread, then passes failures to the shared failure continuation, and finally
 * hides the progress indicator whatever happened.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.view.View;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

class EvalueSubmitListener implements View.OnClickListener {
    final PorpertyEvalueActivity activity;

    EvalueSubmitListener(PorpertyEvalueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DebugLog.verbose("PorpertyRepairEvalueActivity", "提交咯！");
        // A score of 0 means no rating was picked, so nothing is sent.
        if(activity.score == 0){
            Toast.makeText(activity.mContext, "请为今次服务打分！", Toast.LENGTH_LONG).show();
            return;
        }

        if(activity.evalueId == null || "".equals(activity.evalueId)){
            Toast.makeText(activity.mContext, "单号错误，无法提交！", Toast.LENGTH_LONG).show();
            return;
        }

        // Index 1 is a repair bill and 2 is a complaint bill; any other value sends no request and
        // shows nothing.
        switch (activity.selectedIndex){
            case 1:
                activity.service.evaluateRepairBill(activity.evalueId, activity.score, activity.descriptionEdit.getText().toString())
                        .onSuccess(new RepairBillSubmitContinuation(this), Task.UI_THREAD_EXECUTOR)
                        .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                        .continueWith(new RepairBillHideProgress(this));
                break;
            case 2:
                activity.service.evaluateComplaintBill(activity.evalueId, activity.score, activity.descriptionEdit.getText().toString())
                        .onSuccess(new ComplaintSubmitContinuation(this), Task.UI_THREAD_EXECUTOR)
                        .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                        .continueWith(new ComplaintHideProgress(this));
                break;

        }
    }
}
