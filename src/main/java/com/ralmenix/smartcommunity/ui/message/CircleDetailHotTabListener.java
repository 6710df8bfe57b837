/*
 * Click handler for MCircleDetailActivity's hot tab: it selects tab 1, records a statistics event,
 * reloads the list from cache and restores the saved position.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

class CircleDetailHotTabListener implements View.OnClickListener {
    final MCircleDetailActivity activity;

    CircleDetailHotTabListener(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored while the activity's handler has message 5 queued, or when tab 1 is
        // already selected, so repeated taps do not reload.
        if (activity.mHandler.hasMessages(5)) {
            return;
        }
        if (activity.tab.selectTab == 1) {
            return;
        }
        activity.tab.selectTab = 1;
        com.ralmenix.smartcommunity.controller.BaiduStatManager.getInstance().onEventTriggered("2.0-click66", "【首页】圈子热帖tab按钮点击次数");
        activity.refreshListFromCache();
        activity.listLoadHelper.restorePosition();
    }
}
