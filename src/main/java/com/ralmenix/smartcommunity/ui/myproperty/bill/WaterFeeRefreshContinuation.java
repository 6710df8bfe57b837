/*
 * Bolts continuation that passes the water fragment's title, totalFee, pay state, neighbouring and
 * current ids, order number and order type to its listener, ignoring the incoming task's result or
 * error.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import bolts.Continuation;
import bolts.Task;

class WaterFeeRefreshContinuation implements Continuation<Object, Object> {
    final WaterFeeDetailFragment fragment;

    WaterFeeRefreshContinuation(WaterFeeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        // A missing listener just skips the notification.
        if(null != fragment.listener){
            fragment.listener.onFeeDetailUpdated(fragment.title, fragment.totalFee, fragment.payState, fragment.lastId, fragment.nextId, fragment.currentId, fragment.orderNo, fragment.orderType);
        }
        return null;
    }
}
