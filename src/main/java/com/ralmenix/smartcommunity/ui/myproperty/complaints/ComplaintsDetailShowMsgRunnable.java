/*
 * Holds a message text so that showMsg on the detail activity can be called later, from whichever
 * thread runs this Runnable.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

class ComplaintsDetailShowMsgRunnable implements Runnable {
    final ComplaintsDetailActivity_ activity;
    final String text;

    ComplaintsDetailShowMsgRunnable(ComplaintsDetailActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.showMsg(text);
    }
}
