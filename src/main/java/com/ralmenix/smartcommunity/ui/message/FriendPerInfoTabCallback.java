/*
 * Handles a tab pick on the friend profile page. It resets the list, stores the tab in the shared
 * tabInfo, logs a stats event, refreshes content for tab 0 or 1, then syncs the selected state of
 * the floating tab bar.
 */
package com.ralmenix.smartcommunity.ui.message;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.ui.adapter.special.FriendTabBinder;

class FriendPerInfoTabCallback implements FriendTabBinder.TabSelectListener {
    final FriendPerInfoActivity activity;

    FriendPerInfoTabCallback(FriendPerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int tab) {
        // The list is reset before the new tab's content is loaded, so rows from the old tab do
        // not stay.
        activity.listView.reset();
        activity.tabInfo.selectTab = tab;
        if (activity.tabInfo.selectTab == 0) {
            BaiduStatManager.getInstance().onEventTriggered("2.0-click82", "【他人个人主页】帖子tab按钮点击次数");
            activity.finishRefresh();
        } else if (activity.tabInfo.selectTab == 1) {
            BaiduStatManager.getInstance().onEventTriggered("2.0-click83", "【他人个人主页】相册tab按钮点击次数");
            activity.refreshAdapter();
        }
        // Children 1 and 2 of tabLayout mirror tabs 0 and 1. Any other tab value deselects both.
        activity.tabLayout.getChildAt(1).setSelected(activity.tabInfo.selectTab == 0);
        activity.tabLayout.getChildAt(2).setSelected(activity.tabInfo.selectTab == 1);
    }
}
