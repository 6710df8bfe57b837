/*
 * Click handler for MCircleDetailActivity's topic tab: it selects tab 0, records a statistics
 * event, reloads the list from cache and restores the saved position.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

class CircleDetailTopicTabListener implements View.OnClickListener {
    final MCircleDetailActivity activity;

    CircleDetailTopicTabListener(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored while the activity's handler has message 5 queued, or when tab 0 is
        // already selected, so repeated taps do not reload.
        if (activity.mHandler.hasMessages(5)) {
            return;
        }
        if (activity.tab.selectTab == 0) {
            return;
        }
        activity.tab.selectTab = 0;
        com.ralmenix.smartcommunity.controller.BaiduStatManager.getInstance().onEventTriggered("2.0-click65", "【首页】专题文章tab按钮点击次数");
        activity.refreshListFromCache();
        activity.listLoadHelper.restorePosition();
    }
}
