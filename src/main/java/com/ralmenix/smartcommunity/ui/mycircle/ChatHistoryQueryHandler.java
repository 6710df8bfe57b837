/*
 * Loads a chat's message history in the background, installs a fresh ChatMessageAdapter over the
 * returned cursor on the activity's list, then picks the list position to jump to. The activity's
 * isGroupChat, chatJid and totalMessageCount are read when the query finishes, so they must
 * already be set by the time the caller starts the query. Whether to land on the newest or an
 * older page is fixed per handler by the scrollToEnd flag given at construction.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.ralmenix.smartcommunity.ui.adapter.ChatMessageAdapter;
import com.ralmenix.smartcommunity.util.DebugLog;

class ChatHistoryQueryHandler extends AsyncQueryHandler {
    final ChatActivity activity;

    /**
     * Chooses how the list position is computed in onQueryComplete; the value is fixed for the
     * handler's lifetime.
     */
    final boolean scrollToEnd;

    ChatHistoryQueryHandler(ChatActivity chatActivity,ContentResolver cr, boolean _scrollToEnd) {
        super(cr);
        activity = chatActivity;
        scrollToEnd = _scrollToEnd;

    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        // Each completed query replaces the previous adapter, so the activity's messageAdapter
        // always reflects the latest cursor.
        activity.messageAdapter = new ChatMessageAdapter(activity, cursor,
                ChatActivity.MESSAGE_PROJECTION, activity.isGroupChat, activity.chatJid);
        activity.messageListView.setAdapter(activity.messageAdapter);

        int setSelection;
        if (scrollToEnd) {
            DebugLog.debug(ChatActivity.TAG, "mChatdapter.getCount():"
                    + activity.messageAdapter.getCount());
            DebugLog.debug(ChatActivity.TAG, "total:" + activity.totalMessageCount);
            // When every message is loaded, the list jumps by the remainder of a 20-message page;
            // otherwise it jumps to position 21. For example, total 45 with 45 loaded gives 45 %
            // 20 = 5, while 60 loaded out of 100 gives 21.
            setSelection = activity.messageAdapter.getCount() == activity.totalMessageCount
                    ? activity.totalMessageCount
                    % 20 : 21;
        } else {
            // Without scrollToEnd, the list position is the adapter count, one past the last
            // loaded row.
            setSelection = activity.messageAdapter.getCount();
        }

        activity.messageListView.setSelection(setSelection);
    }
}
