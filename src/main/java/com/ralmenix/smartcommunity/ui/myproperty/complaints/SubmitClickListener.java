/*
 * Submit button handler for AddComplaintsActivity. It stops if checkRoomBound or
 * validateDescription returns true; otherwise it disables the button, shows progress and starts
 * uploading the chosen pictures.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.view.View;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.util.DebugLog;

class SubmitClickListener implements View.OnClickListener {

    SubmitClickListener(AddComplaintsActivity activity) {
        this.activity = activity;
    }

    final AddComplaintsActivity activity;

    @Override
    public void onClick(View v) {
        DebugLog.verbose(activity.TAG, "提交咯！");
        if (RepairComplaintHelper.checkRoomBound(activity.mContext)) {
            return;
        }
        if (activity.validateDescription()) {
            return;
        }
        activity.submitButton.setEnabled(false);
        activity.showProgress("正在提交，请稍后……");

        // uploadList is emptied first, so each attempt starts from an empty list.
        activity.uploadList.clear();
        activity.uploadPictures(activity.pictureList);

    }

}
