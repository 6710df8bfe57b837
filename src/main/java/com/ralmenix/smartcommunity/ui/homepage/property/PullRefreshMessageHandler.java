/*
 * Ends a pull-to-refresh layout's refresh when a message arrives.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.os.Handler;
import android.os.Message;

import com.ralmenix.smartcommunity.ui.widget.PullToRefreshLayout;

class PullRefreshMessageHandler extends Handler {

    final DoorGuardFragment.RefreshListener owner;
    final PullToRefreshLayout pullLayout;

    PullRefreshMessageHandler(DoorGuardFragment.RefreshListener refreshListener, PullToRefreshLayout pullToRefreshLayout) {
        owner = refreshListener;
        pullLayout = pullToRefreshLayout;
    }

    @Override
    public void handleMessage(Message message) {
        // Any message finishes the refresh with 0, whatever its what or contents. The owner field
        // plays no part here.
        pullLayout.finishRefresh(0);
    }
}
