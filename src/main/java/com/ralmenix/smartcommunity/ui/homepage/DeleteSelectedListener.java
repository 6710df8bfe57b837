/*
 * Confirmation handler that deletes every entry in MessageGroupActivity.items that is both
 * selected and shown. Chat entries (group 0) are deleted one at a time by numeric id, while the
 * rest are gathered and removed in one batch call. Afterwards the handler resets paging, refreshes
 * the adapter, leaves edit mode and dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

class DeleteSelectedListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Walks items by index until j reaches its size. An empty list falls straight through to
        // the batch step with nothing collected.
        int j = 0;
        List<String> list = new ArrayList<>();
        do
        {
            if (j >= activity.items.size())
                break;
            Unread unread = activity.items.get(j);
            // Chat messages are deleted one by one, system messages are collected for a batch delete
            if (unread.isEditSelectFlag() && unread.isEditShowFlag())
                if (unread.getGroup() == 0)
                    ChatDao.getInstance(((BaseActivity) (activity)).mContext).deleteChatById(Integer.valueOf(unread.getId()).intValue());
                else
                    list.add(unread.getId());
            j++;
        } while (true);
        int k;
        if (!list.isEmpty())
        {
            k = ChatDao.getInstance(((BaseActivity) (activity)).mContext).batchDeleteSystemMessages(list);
            DebugLog.verbose(MessageGroupActivity.TAG, (new StringBuilder()).append("\u6210\u529F\u5220\u9664\u6D88\u606F\u6570\uFF1A").append(k).toString());
        } else
        {
            k = 0;
        }
        // k counts only batch-deleted system messages. For example, with 3 items that are all
        // selected system messages and a batch result of 3, the list is cleared. If any entry was
        // a chat message or unselected, the list is left as it was.
        if (activity.items != null && activity.items.size() == k)
        {
            DebugLog.verbose(MessageGroupActivity.TAG, "\u5168\u90E8\u5220\u9664\u4E86\uFF01");
            activity.items.clear();
        }
        // pageIndex goes back to 1 however many rows were removed, before the adapter is told to
        // redraw.
        activity.pageIndex = 1;
        activity.adapter.notifyDataSetChanged();
        activity.closeEditMode();
        dialoginterface.dismiss();
    }

    final MessageGroupActivity activity;

    DeleteSelectedListener(MessageGroupActivity messagegroupactivity)
    {
        activity = messagegroupactivity;
    }
}
