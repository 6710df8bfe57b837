/*
 * Dialog click handler that logs the click, passes the message model's jid and id to the
 * activity's submitApply, then dismisses the dialog. The which argument is ignored, so any button
 * runs it.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.model.bean.HomeMessageModel;
import com.ralmenix.smartcommunity.util.DebugLog;

class ApplyFriendRejectListener implements DialogInterface.OnClickListener {
    final ApplyFriendActivity activity;
    final HomeMessageModel model;

    ApplyFriendRejectListener(ApplyFriendActivity activity, HomeMessageModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        DebugLog.error("smack", "拒绝好友");
        activity.submitApply(model.getJid(), model.getId());
        dlg.dismiss();
    }
}
