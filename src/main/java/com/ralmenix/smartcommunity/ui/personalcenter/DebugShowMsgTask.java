/*
 * Runnable that holds a message and, when run, passes it to superShowMsg on the DebugActivity_
 * given at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class DebugShowMsgTask implements Runnable {
    final DebugActivity_ activity;
    DebugShowMsgTask(DebugActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    final String message;
    @Override
    public void run() {
        activity.superShowMsg(message);
    }
}
