/*
 * Runnable that holds a message and, when run, passes it to superShowTips on the DebugActivity_
 * given at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class DebugShowTipsTask implements Runnable {
    final DebugActivity_ activity;
    DebugShowTipsTask(DebugActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    final String message;
    @Override
    public void run() {
        activity.superShowTips(message);
    }
}
