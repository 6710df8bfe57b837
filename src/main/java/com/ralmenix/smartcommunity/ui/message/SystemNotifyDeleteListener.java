/*
 * Dialog listener that deletes one system message through ChatDao when the option at index 0 is
 * chosen. It then logs the id and the value deleteSystemMessage returned.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.util.DebugLog;

class SystemNotifyDeleteListener implements DialogInterface.OnClickListener {
    final SystemNotifyActivity activity;
    final String messageId;

    SystemNotifyDeleteListener(SystemNotifyActivity activity, String str) {
        this.activity = activity;
        this.messageId = str;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index leaves the stored message untouched.
        if (which == 0) {
            int result = ChatDao.getInstance(this.activity.mContext).deleteSystemMessage(this.messageId);
            DebugLog.verbose(this.activity.TAG, "删除的id=" + this.messageId + " 结果=" + result);
        }
    }
}
