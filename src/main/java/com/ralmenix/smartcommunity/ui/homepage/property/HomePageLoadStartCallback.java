/*
 * Task handler that ends the list's load-more state and drops any pending refreshHandler messages
 * whose what code is 5.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class HomePageLoadStartCallback extends TaskErrorHandler {

    final HomePageHFragment fragment;

    HomePageLoadStartCallback(HomePageHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void handleResult(Task<Object> t) {
        fragment.indexListView.stopLoadMore();
        fragment.refreshHandler.removeMessages(5);
    }
}
