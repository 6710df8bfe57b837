/*
 * Runs after the connect task finishes; if the task did not fault, it asks VdoorManager to fetch
 * the bind address, and otherwise it does nothing.
 */
package com.ralmenix.smartcommunity.xmpp;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.controller.VdoorManager;

class ConnectTaskContinuation implements Continuation<Void, Void> {

    final XmppConnectionManager manager;

    ConnectTaskContinuation(XmppConnectionManager connectionManager) {
        manager = connectionManager;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        if(!task.isFaulted()) {
            VdoorManager.fetchBindAddress();
        }
        return null;
    }
}
