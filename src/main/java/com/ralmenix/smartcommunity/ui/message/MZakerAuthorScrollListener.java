/*
 * Scroll listener that forwards both scroll callbacks unchanged to the activity's pullHelper, so
 * pullHelper must be set before the list starts scrolling.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.widget.AbsListView;

class MZakerAuthorScrollListener implements AbsListView.OnScrollListener {

    final MZakerAuthorDetailActivity activity;

    MZakerAuthorScrollListener(MZakerAuthorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.pullHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.activity.pullHelper.onScrollStateChanged(view, scrollState);
    }
}
