/*
 * Runnable that, when run, hides the evaluation activity's progress indicator, so the call can be
 * handed to a thread or handler.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class EvalueHideProgressRunnable implements Runnable{
    final PorpertyEvalueActivity_ activity;

    EvalueHideProgressRunnable(PorpertyEvalueActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hidProgress();
    }
}
