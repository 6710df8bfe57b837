package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;

/**
 * The property page's message list: one message group, paged the way that screen asks for it.
 */
public class UnreadGroupAdapter extends AnnounceUnreadAdapter {

    public UnreadGroupAdapter(int messageGroupType, Context context) {
        super(messageGroupType, context);
    }

    /**
     * Page 1 replaces the rows, later pages append; returns the page's unread total.
     */
    public int requery(int page, int pageSize) {
        return loadUnreadMessages(page, pageSize);
    }

    public boolean hasNextPage() {
        return isHasMore();
    }
}
