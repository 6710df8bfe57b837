/*
 * Runnable that holds an MTopAllActivity_ and a message; when run, it passes the message to the
 * activity's base showMsg through callSuperShowMsg.
 */
package com.ralmenix.smartcommunity.ui.message;

class ShowMsgRunnable implements Runnable {

    final MTopAllActivity_ activity;

    final String message;

    ShowMsgRunnable(MTopAllActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        MTopAllActivity_.callSuperShowMsg(this.activity, this.message);
    }
}
