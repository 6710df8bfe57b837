/*
 * TaskErrorHandler subclass that hides the fragment's progress indicator when its task result is
 * handled; the message argument is passed unchanged to the base handler.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class HomePageErrorCallback extends TaskErrorHandler {

    final HomePageHFragment fragment;

    HomePageErrorCallback(HomePageHFragment fragment, String nullMessage) {
        super(nullMessage);
        this.fragment = fragment;
    }

    @Override
    protected void handleResult(Task<Object> t) {
        fragment.hidProgress();
    }
}
