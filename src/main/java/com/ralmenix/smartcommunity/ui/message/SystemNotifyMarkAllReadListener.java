/*
 * Click handler for a mark-all-read action. It walks the adapter's unread list and, through
 * ChatDao, clears the stored content of each system message whose entry reports unread items.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

class SystemNotifyMarkAllReadListener implements View.OnClickListener {
    final SystemNotifyActivity activity;

    SystemNotifyMarkAllReadListener(SystemNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DebugLog.verbose(this.activity.TAG, "一键阅读");
        List<Unread> unreadList = this.activity.adapter.getUnreadList();
        for (int i = 0; i < unreadList.size(); i++) {
            Unread unread = unreadList.get(i);
            // A null entry returns from the whole handler, so the entries after it are not
            // processed.
            if (unread == null) {
                return;
            }
            // The entry's id is the key that updateSystemMessageContent uses to find the stored
            // message.
            String id = unread.getId();
            // Only entries whose unread count is nonzero get their stored message content set to
            // null.
            if (unread.getUnread() != 0) {
                ChatDao.getInstance(this.activity.mContext).updateSystemMessageContent(id, null);
            }
        }
    }
}
