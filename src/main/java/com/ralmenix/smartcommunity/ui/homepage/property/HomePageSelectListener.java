/*
 * Blog action listener that first stores blogId in the fragment's currentBlogId, then opens the
 * action menu for actionType 1 or refreshes blog status for actionType 2. Any other type only
 * stores the id, and the share callback is never used.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import com.ralmenix.smartcommunity.ui.adapter.special.MBlogBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.ShareDispatcher;

class HomePageSelectListener implements MBlogBinder.MBlogActionListener {

    final HomePageHFragment fragment;

    HomePageSelectListener(HomePageHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void share(int actionType, int pos, String blogId, ShareDispatcher.ShareCallback cb) {
        fragment.currentBlogId = blogId;
        if (actionType == 1) {
            fragment.showBlogActionMenu();
        } else if (actionType == 2) {
            fragment.refreshBlogStatus();
        }
    }
}
