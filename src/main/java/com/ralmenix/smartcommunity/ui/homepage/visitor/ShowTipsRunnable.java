/*
 * Runnable that carries a tip text to the main thread and there calls the activity's inherited
 * showTips through superShowTips.
 */
package com.ralmenix.smartcommunity.ui.homepage.visitor;

class ShowTipsRunnable implements Runnable {

    final VisitorRecordsActivity_ activity;
    final String msg;

    ShowTipsRunnable(VisitorRecordsActivity_ activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        activity.superShowTips(msg);
    }
}
