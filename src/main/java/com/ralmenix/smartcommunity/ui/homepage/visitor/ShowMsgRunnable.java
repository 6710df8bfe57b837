/*
 * Runnable that carries a message to the main thread and there calls the activity's inherited
 * showMsg through superShowMsg.
 */
package com.ralmenix.smartcommunity.ui.homepage.visitor;

class ShowMsgRunnable implements Runnable {

    final VisitorRecordsActivity_ activity;
    final String msg;

    ShowMsgRunnable(VisitorRecordsActivity_ activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        activity.superShowMsg(msg);
    }
}
