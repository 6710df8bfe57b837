/*
 * Passes each list scroll callback, unchanged, to the activity's pullHelper.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.widget.AbsListView;

class TopicDetailScrollForwarder implements AbsListView.OnScrollListener {
    final MTopicDetailActivity activity;
    TopicDetailScrollForwarder(MTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // pullHelper is read on every event, so it must be set before the list scrolls, and a
        // replaced helper takes effect from the next event.
        activity.pullHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.pullHelper.onScrollStateChanged(view, scrollState);
    }
}
