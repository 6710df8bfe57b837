package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;

/**
 * The system-notice list: one message group, optionally narrowed to some message types.
 */
public class SystemNotifyAdapter extends AnnounceUnreadAdapter {

    public SystemNotifyAdapter(int messageGroupType, Context context) {
        super(messageGroupType, context);
    }

    public int loadUnread(int page, int pageSize) {
        return loadUnreadMessages(page, pageSize);
    }

    /**
     * Only messages whose type is one of typeKeys.
     */
    public int loadUnreadByGroups(int page, int pageSize, String... typeKeys) {
        return loadUnreadMessagesByType(page, pageSize, typeKeys);
    }

    public boolean hasMore() {
        return isHasMore();
    }
}
