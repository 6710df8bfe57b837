/*
 * Ends a pull-to-refresh on the enjoy-life list, whatever the task's outcome.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Continuation;
import bolts.Task;

class EnjoyLifeRefreshContinuation implements Continuation<Object, Object> {

    final EnjoyLifeHFragment fragment;

    EnjoyLifeRefreshContinuation(EnjoyLifeHFragment enjoyLifeHFragment) {
        fragment = enjoyLifeHFragment;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        // The task's result is never read, so the refresh stops on success and on failure alike.
        fragment.enjoyLifeList.setRefreshTime(System.currentTimeMillis());
        fragment.enjoyLifeList.stopRefresh();
        return null;
    }
}
