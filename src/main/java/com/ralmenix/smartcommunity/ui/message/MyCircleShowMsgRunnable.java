/*
 * Runnable that keeps an activity and a message and, when run, passes both to
 * MyCircleActivity_.callSuperShowMsg.
 */
package com.ralmenix.smartcommunity.ui.message;

class MyCircleShowMsgRunnable implements Runnable {
    final MyCircleActivity_ activity;
    final String message;

    MyCircleShowMsgRunnable(MyCircleActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        MyCircleActivity_.callSuperShowMsg(activity, message);
    }
}
