/*
 * Fires when an outgoing call's answer timer runs out: it first queues a no-answer report on the
 * service's main-looper handler, then posts the hang-up-and-finish message for the same handle, so
 * the report runs before the hang-up.
 */
package com.ralmenix.vdoor.call;

import com.ralmenix.vdoor.util.CallTimer;

class AnswerTimeoutCallback implements CallTimer.FinishListener {

    final CallService service; // 该变量的值不可改变，其实例引用传递过来一旦赋初值就绑定死了，指向也不可改变
    final int callHandle;

    AnswerTimeoutCallback(CallService service, int callHandle) {
        this.service = service;
        this.callHandle = callHandle;
    }

    @Override
    public void finish() {
        service.handler.post(new NoAnswerTask(this));
        // 1：挂断并结束通话
        service.postMessage(1, callHandle);
    }

}
