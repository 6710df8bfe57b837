/*
 * Dialog confirm listener that posts the stored mobile number and the code typed into
 * RepairComplaintHelper's shared graphicsCodeDialog as a LabelPair on the default EventBus.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.DialogInterface;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * 图形验证码对话框确认：发出手机号和图形验证码
 */
final class GraphicCodeClickListener implements DialogInterface.OnClickListener {

    /**
     * Captured at construction and sent as the first value of the LabelPair.
     */
    final String mobile;

    GraphicCodeClickListener(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both the static dialog reference and its typed code must be present; a null dialog or
        // empty input only logs, and nothing is posted.
        if (RepairComplaintHelper.graphicsCodeDialog != null
                && !TextUtils.isEmpty(RepairComplaintHelper.graphicsCodeDialog.getInputCode())) {
            EventBus.getDefault().post(new ModelHolders.LabelPair(mobile, RepairComplaintHelper.graphicsCodeDialog.getInputCode()));
        } else {
            DebugLog.debug("RepairAndComplaintCtr", "图形对话框：图形验证码获取为空");
        }
    }
}
