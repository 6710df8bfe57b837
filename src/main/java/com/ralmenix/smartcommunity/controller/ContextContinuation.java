/*
 * Bolts continuation that, when the preceding task completes, shows the owner's result dialog
 * using the context it was built with.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

class ContextContinuation implements Continuation<Void, Object> {
    final PrizeAwardManager owner;
    final Context context;

    ContextContinuation(PrizeAwardManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public Object then(Task<Void> task) throws Exception {
        // The task is not inspected, so neither its result nor its error changes what happens
        // here.
        owner.showResultDialog(context);
        return null;
    }
}
