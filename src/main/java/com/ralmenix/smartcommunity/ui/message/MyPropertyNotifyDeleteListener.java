/*
 * Dialog click handler that deletes one system notice, identified by noticeId, through ChatDao
 * when the first dialog item is chosen.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.ui.BaseActivity;

class MyPropertyNotifyDeleteListener implements DialogInterface.OnClickListener {
    final MyPropertyNotifyActivity activity;
    final String noticeId;

    MyPropertyNotifyDeleteListener(MyPropertyNotifyActivity activity, String noticeId) {
        this.activity = activity;
        this.noticeId = noticeId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only which == 0 acts, so dialog buttons, whose which values are negative, and any other
        // items do nothing. The activity is cast to BaseActivity to read its mContext for the DAO.
        if (which == 0) {
            ChatDao.getInstance(((BaseActivity) activity).mContext).deleteSystemMessage(noticeId);
        }
    }
}
