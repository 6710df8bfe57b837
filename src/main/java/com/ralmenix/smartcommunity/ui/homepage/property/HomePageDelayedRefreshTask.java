/*
 * Schedules message 1001, with arg1 set to 1, on the home fragment's refresh handler once the task
 * is handled. It is delivered after 1500 milliseconds, and the message string goes to
 * TaskErrorHandler.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.os.Message;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class HomePageDelayedRefreshTask extends TaskErrorHandler {

    final HomePageHFragment fragment;

    HomePageDelayedRefreshTask (HomePageHFragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }

    @Override
    protected void handleResult(Task<Object> logoutTask) {
        Message msg = fragment.refreshHandler.obtainMessage(1001);
        msg.arg1 = 1;
        fragment.refreshHandler.sendMessageDelayed(msg, 1500);
    }
}
