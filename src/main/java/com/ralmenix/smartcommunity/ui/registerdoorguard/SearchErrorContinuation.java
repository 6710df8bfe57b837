/*
 * Ends an area search by hiding progress and showing the empty-list message; it ignores the task's
 * result and error.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

import bolts.Continuation;
import bolts.Task;

class SearchErrorContinuation implements Continuation<Object, Object> {
    final SearchAreaActivity activity;

    SearchErrorContinuation(SearchAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        activity.tvEmptyMessage.setVisibility(View.VISIBLE);
        return null;
    }
}
