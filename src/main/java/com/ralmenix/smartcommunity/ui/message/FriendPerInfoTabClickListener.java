/*
 * Switches FriendPerInfoActivity between its two tabs. Child 1 of tabLayout selects tab 0 and
 * refreshes, child 2 selects tab 1 and refreshes the adapter, and each switch logs a statistics
 * event. Afterwards, the selected state of both children is synced to the chosen tab.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

class FriendPerInfoTabClickListener implements View.OnClickListener {
    final FriendPerInfoActivity activity;

    FriendPerInfoTabClickListener(FriendPerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list is reset before the early returns, so tapping the tab that is already shown
        // still resets it.
        activity.listView.reset();
        // Tabs are matched by view id against children 1 and 2 only. A click from any other view
        // skips both branches but still resyncs the selection.
        if (activity.tabLayout.getChildAt(1).getId() == v.getId()) {
            if (activity.tabInfo.selectTab == 0) {
                return;
            }
            activity.tabInfo.selectTab = 0;
            com.ralmenix.smartcommunity.controller.BaiduStatManager.getInstance().onEventTriggered("2.0-click82", "【他人个人主页】帖子tab按钮点击次数");
            activity.finishRefresh();
        } else if (activity.tabLayout.getChildAt(2).getId() == v.getId()) {
            if (activity.tabInfo.selectTab == 1) {
                return;
            }
            activity.tabInfo.selectTab = 1;
            com.ralmenix.smartcommunity.controller.BaiduStatManager.getInstance().onEventTriggered("2.0-click83", "【他人个人主页】相册tab按钮点击次数");
            activity.refreshAdapter();
        }
        // Example: clicking child 2 while tab 0 is shown sets selectTab to 1, so child 1 becomes
        // unselected and child 2 selected.
        activity.tabLayout.getChildAt(1).setSelected(activity.tabInfo.selectTab == 0);
        activity.tabLayout.getChildAt(2).setSelected(activity.tabInfo.selectTab == 1);
    }
}
