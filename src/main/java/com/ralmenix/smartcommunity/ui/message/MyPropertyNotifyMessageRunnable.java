/*
 * Runnable that holds an activity and a message and, when run, passes the message to
 * showMsgDirect, so the call can be posted to a handler.
 */
package com.ralmenix.smartcommunity.ui.message;

class MyPropertyNotifyMessageRunnable implements Runnable {
    final MyPropertyNotifyActivity_ activity;
    final String message;

    MyPropertyNotifyMessageRunnable(MyPropertyNotifyActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showMsgDirect(message);
    }
}
