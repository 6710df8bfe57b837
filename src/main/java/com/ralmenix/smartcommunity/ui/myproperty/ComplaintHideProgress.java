/*
 * Last step of the complaint evaluation request chain: it hides the evaluation screen's progress
 * indicator, because continueWith runs after both success and failure.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import bolts.Continuation;
import bolts.Task;

class ComplaintHideProgress implements Continuation<Object,Object> {
    final EvalueSubmitListener owner;

    ComplaintHideProgress(EvalueSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        this.owner.activity.hidProgress();
        return null;
    }
}
