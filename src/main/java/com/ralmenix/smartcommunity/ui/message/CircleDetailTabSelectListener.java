/*
 * Handles tab taps on the circle detail screen. It stores the tapped tab id as the selected tab,
 * records one of two stat events and reloads the list from cache.
 */
package com.ralmenix.smartcommunity.ui.message;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.ui.adapter.special.IndexTabDelegate;

class CircleDetailTabSelectListener implements IndexTabDelegate.TabClickCallback {
    final MCircleDetailActivity activity;

    CircleDetailTabSelectListener(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(String id, int pos) {
        // Taps are ignored while a message with what code 5 is still pending on the handler.
        if (!this.activity.mHandler.hasMessages(5)) {
            // id must be a decimal integer string; otherwise parseInt throws
            // NumberFormatException.
            this.activity.tab.selectTab = Integer.parseInt(id);
            if (this.activity.tab.selectTab == 0) {
                BaiduStatManager.getInstance().onEventTriggered("2.0-click65", "【首页】专题文章tab按钮点击次数");
            } else {
                BaiduStatManager.getInstance().onEventTriggered("2.0-click66", "【首页】圈子热帖tab按钮点击次数");
            }
            this.activity.refreshListFromCache();
        }
    }
}
