/*
 * Bolts continuation run after logout that clears LoginSession.openfirePassword and then, unless
 * chainRunning is set, reports the finished task to onLoginChainFinished.
 */
package com.ralmenix.smartcommunity.service;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.config.LoginSession;

class LogoutTaskContinuation implements Continuation<Void, Void> {
    final MainService service;

    LogoutTaskContinuation(MainService service) {
        this.service = service;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        LoginSession.openfirePassword = "";
        if (service.chainRunning)
            return null;
        service.onLoginChainFinished(task);
        return null;
    }
}
