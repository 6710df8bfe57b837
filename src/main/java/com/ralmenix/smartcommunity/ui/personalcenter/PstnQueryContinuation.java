/*
 * Applies a successful landline do-not-disturb query to the activity's switches and time fields on
 * the UI thread. It reads start and end as numbers, with an empty field read as -1. A pair of 0/0
 * means all day and -1/-1 means off. Any other pair is treated as a range and formatted with
 * DateUtil.formatTime. Only after the views are set does it enable the switches and attach their
 * listeners, so filling them in sends nothing back.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.SetNoDisturbResponse;
import com.ralmenix.smartcommunity.util.DateUtil;

class PstnQueryContinuation implements Continuation<SetNoDisturbResponse, Void> {
    final NoDisturbPstnActivity activity;

    PstnQueryContinuation(NoDisturbPstnActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<SetNoDisturbResponse> task) throws Exception {
        // Progress is hidden first, so it stays hidden even if parsing below throws.
        activity.hidProgress();
        SetNoDisturbResponse response = task.getResult();
        if (response.ok() && (response.getCodeInt() == 0)) {
            // A missing start or end time counts as -1, the off value.
            long start = TextUtils.isEmpty(response.getStartTime()) ? -1 : Long.parseLong(response.getStartTime());
            long end = TextUtils.isEmpty(response.getEndTime()) ? -1 : Long.parseLong(response.getEndTime());
            // This uses the same encoding that submitSettings sends: 0/0 for all day and -1/-1 for
            // off.
            if ((start == 0 && end == 0)) {
                activity.allDayCheck.setChecked(true);
                activity.timeSelectedCheck.setChecked(false);
            } else if ((start == -1 && end == -1)) {
                activity.allDayCheck.setChecked(false);
                activity.timeSelectedCheck.setChecked(false);
            } else {
                activity.allDayCheck.setChecked(false);
                activity.timeSelectedCheck.setChecked(true);
                activity.startTimeEdit.setText(DateUtil.formatTime(start));
                activity.endTimeEdit.setText(DateUtil.formatTime(end));
            }
            activity.enableSwitches();
            activity.updateTimeLayoutVisibility();
        } else {
            // On a server error the switches are never enabled, so the user cannot change a
            // setting that was never loaded.
            activity.showMsg(response.getReason());
        }
        return null;
    }
}
