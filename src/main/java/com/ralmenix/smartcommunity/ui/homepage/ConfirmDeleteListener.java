/*
 * Dialog button handler that deletes, through ChatDao, the system messages stored under one group
 * id.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.ui.BaseActivity;

class ConfirmDeleteListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Only the button with index 0 deletes; any other index returns without touching the
        // database.
        if (i == 0)
            ChatDao.getInstance(((BaseActivity) (activity)).mContext).deleteSystemMessage(groupId);
    }

    final MessageGroupActivity activity;
    final String groupId;

    ConfirmDeleteListener(MessageGroupActivity messagegroupactivity, String s)
    {
        activity = messagegroupactivity;
        groupId = s;
    }
}
