/*
 * Runnable that keeps an activity and a message and, when run, passes both to
 * MyCircleActivity_.callSuperShowTips.
 */
package com.ralmenix.smartcommunity.ui.message;

class MyCircleShowTipsRunnable implements Runnable {
    final MyCircleActivity_ activity;
    final String message;

    MyCircleShowTipsRunnable(MyCircleActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        MyCircleActivity_.callSuperShowTips(activity, message);
    }
}
