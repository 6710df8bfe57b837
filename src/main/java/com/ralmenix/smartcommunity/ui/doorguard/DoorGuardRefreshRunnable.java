/*
 * Wraps DoorGuardActivity_.refresh as a Runnable so the call can be queued and run later.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

class DoorGuardRefreshRunnable implements Runnable {

    final DoorGuardActivity_ activity;

    DoorGuardRefreshRunnable(DoorGuardActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
