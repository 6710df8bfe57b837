package com.ralmenix.smartcommunity.ui.message;

import com.ralmenix.smartcommunity.ui.adapter.special.MBlogBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.ShareDispatcher;

class FriendPerInfoItemListener implements MBlogBinder.MBlogActionListener {
    final FriendPerInfoActivity activity;

    FriendPerInfoItemListener(FriendPerInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * The topic id is stored in blogTopicId before branching, so it changes for every operate value. 2 likes the blog, 1
     * opens the delete menu, and anything else does nothing more.
     */
    @Override
    public void share(final int operate, final int position, String jid, ShareDispatcher.ShareCallback callback) {
        activity.blogTopicId = jid;
        if (operate == 2) {
            // The index passed on is position minus 2, so row 5 maps to 3.
            activity.onBlogZanClick(position - 2);
        } else {
            if (operate == 1) {
                activity.showDeleteMenu();
            }
        }
    }
}
