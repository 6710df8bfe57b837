/*
 * Deletes the stored system message with the captured id when the dialog reports which == 0; any
 * other value leaves it in place.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.ui.BaseActivity;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MyPropertyActivity activity;
    final String messageId;

    DeleteConfirmListener(MyPropertyActivity activity2, String str) {
        this.activity = activity2;
        this.messageId = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            // mContext is reached through a BaseActivity cast.
            ChatDao.getInstance(((BaseActivity) this.activity).mContext).deleteSystemMessage(this.messageId);
        }
    }
}
