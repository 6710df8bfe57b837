/*
 * Hides the fragment's progress indicator once the preceding task completes, ignores that task's
 * result and passes null on.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import bolts.Continuation;
import bolts.Task;

class HideProgressContinuation implements Continuation<Object, Object> {
    final AppFragment fragment;
    HideProgressContinuation(final AppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        fragment.hidProgress();
        return null;
    }
}
