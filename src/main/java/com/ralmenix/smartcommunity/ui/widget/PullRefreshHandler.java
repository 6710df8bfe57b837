/*
 * On any message, whatever its what value, moves the PullToRefreshLayout to state 5 and then
 * refreshes its views.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.os.Handler;
import android.os.Message;

class PullRefreshHandler extends Handler {

    final PullToRefreshLayout layout;

    PullRefreshHandler(PullToRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        this.layout.changeState(5);
        this.layout.updateViews();
    }
}
