/*
 * Runnable that carries a text and, when run, shows the evaluation activity's progress indicator
 * with that text, so the call can be queued elsewhere.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class EvalueShowProgressRunnable implements Runnable{
    final PorpertyEvalueActivity_ activity;
    final String message;

    EvalueShowProgressRunnable(PorpertyEvalueActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showProgress(message);
    }
}
