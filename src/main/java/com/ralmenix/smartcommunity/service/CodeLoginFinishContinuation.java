/*
 * Bolts continuation that ends a login chain by passing the finished task, with any result or
 * error it carries, to MainService.onLoginChainFinished.
 */
package com.ralmenix.smartcommunity.service;

import bolts.Continuation;
import bolts.Task;

class CodeLoginFinishContinuation implements Continuation<Void, Void> {
    final MainService service;

    CodeLoginFinishContinuation(MainService service) {
        this.service = service;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        service.onLoginChainFinished(task);
        return null;
    }
}
