/*
 * Runnable that holds one message and, when run, shows it on a ComplaintsDetailActivity_ through
 * the static callSuperShowMsg helper, so a message can be displayed as a scheduled task.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

class ShowMessageRunnable implements Runnable {
    final ComplaintsDetailActivity_ activity;
    final String message;

    ShowMessageRunnable(ComplaintsDetailActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ComplaintsDetailActivity_.callSuperShowMsg(this.activity, message);
    }
}
