/*
 * Completion handler for a home-page load: it hides the progress indicator only when this load
 * showed one, always stops the list's pull-to-refresh, and also finishes the refresh layout when
 * currentType is 1.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Task;

import com.ralmenix.smartcommunity.util.TaskErrorHandler;

class HomePageLoadDoneCallback extends TaskErrorHandler {

    final HomePageHFragment fragment;
    final boolean showProgress;

    HomePageLoadDoneCallback(HomePageHFragment fragment, boolean showProgress) {
        this.fragment = fragment;
        this.showProgress = showProgress;
    }

    @Override
    protected void handleResult(Task<Object> t) {
        if (showProgress) {
            fragment.hidProgress();
        }
        fragment.indexListView.stopRefresh();
        if (fragment.currentType == 1) {
            fragment.refreshLayout.finishRefresh();
        }
    }
}
