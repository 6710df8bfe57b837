/*
 * Continuation that ignores its task's result and shows the activity's history keywords once the
 * preceding task has finished.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Continuation;
import bolts.Task;

class SearchInitContinuation implements Continuation<Void, Object> {

    final SearchActivity activity;

    SearchInitContinuation(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Void> task) throws Exception {
        activity.showHistoryKeywords();
        return null;
    }
}
