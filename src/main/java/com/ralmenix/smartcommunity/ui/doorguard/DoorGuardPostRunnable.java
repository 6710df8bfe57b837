/*
 * Captures a text so that DoorGuardActivity_.postDoorGuard can run with it later, from whatever
 * queue the Runnable is handed to.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

class DoorGuardPostRunnable implements Runnable {
    final String text;

    final DoorGuardActivity_ activity;

    DoorGuardPostRunnable(DoorGuardActivity_ activity, final String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.postDoorGuard(text);
    }
}
