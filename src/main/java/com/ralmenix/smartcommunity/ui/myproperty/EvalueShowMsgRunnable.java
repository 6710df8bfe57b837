/*
 * Runnable that carries a message and, when run, shows it through the evaluation activity's
 * showMsg, so the call can be queued for another thread.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class EvalueShowMsgRunnable implements Runnable{
    final PorpertyEvalueActivity_ activity;
    final String message;

    EvalueShowMsgRunnable(PorpertyEvalueActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showMsg(message);
    }
}
