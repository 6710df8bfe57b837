package com.ralmenix.smartcommunity.ui.myproperty;

/**
 * Runnable that shows the given text through the activity's showMsg.
 */
class EvalueStringRunnable implements Runnable{
    final PorpertyEvalueActivity_ activity;
    final String message;

    EvalueStringRunnable(PorpertyEvalueActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showMsg(message);
    }
}
