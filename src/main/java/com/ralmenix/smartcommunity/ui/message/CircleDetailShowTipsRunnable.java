/*
 * Runnable that keeps an activity and a message and, when run, passes both to
 * MCircleDetailActivity_.callSuperShowTips. The message is fixed when the runnable is constructed.
 */
package com.ralmenix.smartcommunity.ui.message;

class CircleDetailShowTipsRunnable implements Runnable {
    final MCircleDetailActivity_ activity;
    final String message;

    CircleDetailShowTipsRunnable(MCircleDetailActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        MCircleDetailActivity_.callSuperShowTips(activity, message);
    }
}
