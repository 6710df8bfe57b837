/*
 * Dialog button handler that deletes the stored chat records for the activity's room jid through
 * ChatDao, closes the dialog and confirms with a toast.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class DeleteChatRecordClickListener implements DialogInterface.OnClickListener {
    final ChatRoomInfoActivity activity;
    DeleteChatRecordClickListener(ChatRoomInfoActivity act){
        activity = act;
    }
    /**
     * The which argument is ignored, so every button this listener is attached to performs the
     * delete.
     */
    public void onClick(DialogInterface dialog, int which) {
        ChatDao.getInstance((activity).mContext).deleteChat(activity.jid);
        dialog.dismiss();
        ToastUtil.show(activity.mContext, "聊天记录已删除");
    }
}
