/*
 * Runnable posted by AnswerTimeoutCallback that hands the no-answer code to the service's stored
 * status listener.
 */
package com.ralmenix.vdoor.call;

class NoAnswerTask implements Runnable {

    final AnswerTimeoutCallback outer;

    NoAnswerTask(AnswerTimeoutCallback outer) {
        this.outer = outer;
    }

    public void run() {
        outer.service.notifyListener(CallMessages.CODE_NO_ANSWER);
    }
}
