/*
 * Hides the home fragment's progress indicator once the task is handled; the message string is
 * passed to TaskErrorHandler.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class HomePageHideProgressTask extends TaskErrorHandler {

    final HomePageHFragment fragment;

    HomePageHideProgressTask (HomePageHFragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }

    @Override
    protected void handleResult(Task<Object> logoutTask) {
        fragment.hidProgress();
    }
}
