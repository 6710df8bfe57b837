/*
 * Handles a pick in the evaluation dropdown. It shows the chosen name as the dropdown's text and
 * reloads page 1 with all four current filters.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.DebugLog;

class EvaluateStateItemClickListener implements AdapterView.OnItemClickListener {

    final ComplaintsMainActivity activity;

    EvaluateStateItemClickListener(ComplaintsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        DebugLog.debug(activity.TAG, "you choose:" + index);
        // The index goes straight into evaluateNames, so the dropdown must list its items in that
        // same order.
        activity.evaluateStateView.setText(activity.evaluateNames.get(index));
        activity.pageNum = 1;
        // The literal 20 matches defaultPageSize. The evaluation filter is read back from the text
        // just set.
        activity.loadComplaints(LoginSession.currentUser.getAccount(), 20, activity.pageNum,
                activity.currentStateView.getText().toString(), activity.dateView.getText().toString(),
                activity.replyTypeView.getText().toString(), activity.evaluateStateView.getText().toString());
    }

}
