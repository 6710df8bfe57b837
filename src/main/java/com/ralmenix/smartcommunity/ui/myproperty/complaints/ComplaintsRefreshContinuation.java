/*
 * Final step of the complaints query chain, run whether the query succeeded or failed. It hides
 * the progress dialog, ends any refresh or load-more animation, and redraws the list from the
 * bills that the earlier step may have changed.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import bolts.Continuation;
import bolts.Task;

class ComplaintsRefreshContinuation implements Continuation<Object, Object> {

    ComplaintsRefreshContinuation(ComplaintsMainActivity activity) {
        this.activity = activity;
    }

    final ComplaintsMainActivity activity;

    @Override
    public Object then(Task<Object> objectTask) throws Exception {
        activity.hidProgress();

        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();

        activity.adapter.notifyDataSetChanged();

        activity.listView.setShowEmptyView(true);
        return null;
    }
}
