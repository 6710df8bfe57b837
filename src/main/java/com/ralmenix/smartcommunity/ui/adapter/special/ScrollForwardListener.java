/*
 * Passes every list scroll callback unchanged to a ScrollFabController, so the controller can
 * follow the list's scrolling.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.widget.AbsListView;

class ScrollForwardListener implements AbsListView.OnScrollListener {
    final ScrollFabController target;

    ScrollForwardListener(ScrollFabController target) {
        this.target = target;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwards the arguments as received, with no filtering.
        target.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        target.onScrollStateChanged(view, scrollState);
    }
}
