/*
 * When the preceding task finishes, hands the gas fragment's last bound bill values, with gasFee
 * as the amount, to its FeeDetailListener.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import bolts.Continuation;
import bolts.Task;

class GasNotifyContinuation implements Continuation<Object,Object> {
    final GasFeeDetailFragment fragment;

    GasNotifyContinuation(GasFeeDetailFragment f){
        fragment = f;
    }
    @Override
    public Object then(Task<Object> task) throws Exception {
        // Without a listener the step does nothing and returns null.
        if(fragment.listener != null){
            fragment.listener.onFeeDetailUpdated(fragment.title,fragment.gasFee,fragment.payState,fragment.lastId,fragment.nextId,fragment.currentId,fragment.orderNo,fragment.orderType);
        }
        return null;
    }
}
