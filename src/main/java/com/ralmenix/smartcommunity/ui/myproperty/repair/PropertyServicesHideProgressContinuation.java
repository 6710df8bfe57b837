/*
 * Task continuation that hides the PropertyServicesActivity progress indicator and returns null,
 * whether the preceding task succeeded, failed or was cancelled.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import bolts.Continuation;
import bolts.Task;

/**
 * 功    能:隐藏进度条
 */
class PropertyServicesHideProgressContinuation implements Continuation<Object, Object> {

    private final PropertyServicesActivity activity;

    PropertyServicesHideProgressContinuation(PropertyServicesActivity activity) {
        this.activity=activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        return null;
    }
}
