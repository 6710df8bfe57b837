/*
 * Ignores the task's result, stamps the enjoy-life list's refresh time with the current clock and
 * ends its refresh animation.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Continuation;
import bolts.Task;

class EnjoyLifeTimeContinuation implements Continuation<Object, Object> {

    final EnjoyLifeHFragment fragment;

    EnjoyLifeTimeContinuation(EnjoyLifeHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        fragment.enjoyLifeList.setRefreshTime(System.currentTimeMillis());
        fragment.enjoyLifeList.stopRefresh();
        return null;
    }
}
