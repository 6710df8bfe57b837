/*
 * Time-picker listener that fills the first empty time of one entry in subBeans and then saves
 * that entry. The start and end values are fixed when the listener is created and are not read
 * again when a time is picked.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomTimeDialog;
import com.ralmenix.smartcommunity.util.DebugLog;

class TimeSelectedCallback implements CustomTimeDialog.OnTimeSetListener {
    final LocalNotDisturbingActivity activity;
    final String startTime;
    final int index;
    final String endTime;

    TimeSelectedCallback(LocalNotDisturbingActivity activity, String startTime, int index, String endTime) {
        this.activity = activity;
        this.startTime = startTime;
        this.index = index;
        this.endTime = endTime;
    }

    @Override
    public void onTimeSet(int hourOfDay, int minute) {
        // The start time wins when it was empty. For example, picking 9:05 stores "09:05" as the
        // start, and the end time is left alone.
        if (TextUtils.isEmpty(startTime)) {
            activity.subBeans.get(index).setStartTime(RepairComplaintHelper.padTwoDigits(hourOfDay) +
                    ":" + RepairComplaintHelper.padTwoDigits(minute));
            DebugLog.verbose(activity.TAG, "第" + index + "个bean的startTime=" + activity.subBeans.get(index).getStartTime());
            // Each picked time is saved straight away with "1" for entry index.
            activity.saveNotDisturb(index, "1");
        } else if (TextUtils.isEmpty(endTime)) {
            activity.subBeans.get(index).setEndTime(RepairComplaintHelper.padTwoDigits(hourOfDay) +
                    ":" + RepairComplaintHelper.padTwoDigits(minute));
            DebugLog.verbose(activity.TAG, "第" + index + "个bean的endTime=" + activity.subBeans.get(index).getEndTime());
            activity.saveNotDisturb(index, "1");
        }
    }
}
