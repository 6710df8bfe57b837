/*
 * Reports a timeout to the caller's errorHandler, passing a SuccessResult while the hub is
 * registered and a FailureResult otherwise.
 */
package com.seldeto.hlsip.core;

import com.seldeto.hlsip.callback.ConditionalHandler;
import com.seldeto.hlsip.error.FailureResult;
import com.seldeto.hlsip.error.SuccessResult;
import com.seldeto.hlsip.util.Logger;

class TimeoutNotifyTask implements Runnable {
    final CheckTimeoutTask task;
    final ConditionalHandler pending;

    TimeoutNotifyTask(CheckTimeoutTask task, ConditionalHandler pending) {
        this.task = task;
        this.pending = pending;
    }

    @Override
    public void run() {
        Logger.log("超时机制通知上层:{%s}{%s}", task.info.getType(), task.info.getValue());
        // errorHandler is not checked here, because CheckTimeoutTask posts this task only after
        // seeing a non-null one.
        if (task.hub.isRegistered()) {
            pending.errorHandler.onError(new SuccessResult());
        } else {
            pending.errorHandler.onError(new FailureResult());
        }
    }
}
