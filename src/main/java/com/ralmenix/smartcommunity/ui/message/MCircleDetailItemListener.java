/*
 * Routes blog item actions on the circle detail page. It stores the blog id on the activity; then
 * operate 1 opens the delete menu, 2 likes the blog, and any other value only stores the id.
 */
package com.ralmenix.smartcommunity.ui.message;

import com.ralmenix.smartcommunity.ui.adapter.special.MBlogBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.ShareDispatcher;

class MCircleDetailItemListener implements MBlogBinder.MBlogActionListener {
    final MCircleDetailActivity activity;

    MCircleDetailItemListener(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void share(final int operate, final int position, String jid, ShareDispatcher.ShareCallback callback) {
        activity.blogId = jid;
        if (operate == 1) {
            activity.showDeleteMenu();
        } else if (operate == 2) {
            activity.likeCurrentBlog();
        }
    }
}
