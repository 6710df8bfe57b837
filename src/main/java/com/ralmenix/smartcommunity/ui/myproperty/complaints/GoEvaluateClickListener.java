/*
 * Opens the evaluation screen for the current complaint, passing complaintId under
 * define_evalue_id and logging the number first.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.ui.myproperty.PorpertyEvalueActivity_;
import com.ralmenix.smartcommunity.util.DebugLog;

class GoEvaluateClickListener implements View.OnClickListener {
    final ComplaintsDetailActivity activity;

    GoEvaluateClickListener(ComplaintsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DebugLog.debug(activity.TAG, "去评价咯！   单号：" + activity.complaintId);
        Intent evaluateIntent = new Intent(activity.mContext, PorpertyEvalueActivity_.class);
        evaluateIntent.putExtra("define_evalue_id", activity.complaintId);
        // The constant 2 is sent under define_evalue_select on every click. Only the receiving
        // screen gives it a meaning, so change it together with that screen.
        evaluateIntent.putExtra("define_evalue_select", 2);
        activity.startActivity(evaluateIntent);
    }
}
