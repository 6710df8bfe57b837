/*
 * Runnable that holds an MTopAllActivity_ and a message; when run, it passes the message to the
 * activity's base showTips through callSuperShowTips.
 */
package com.ralmenix.smartcommunity.ui.message;

class ShowTipsRunnable implements Runnable {

    final MTopAllActivity_ activity;

    final String message;

    ShowTipsRunnable(MTopAllActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        MTopAllActivity_.callSuperShowTips(this.activity, this.message);
    }
}
