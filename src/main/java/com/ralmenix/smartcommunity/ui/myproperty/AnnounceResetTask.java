/*
 * Runnable that calls the activity's reset method when run, deferring the reset.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class AnnounceResetTask implements Runnable {
    AnnounceInfoActivity_ activity;
    AnnounceResetTask(AnnounceInfoActivity_ activity) {
        this.activity = activity;
    }
    public void run() {
        activity.reset();
    }
}
