/*
 * Runnable that hands its stored string to the activity's load method when run, deferring the
 * call.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class AnnounceLoadTask implements Runnable {
    AnnounceInfoActivity_ activity;
    String value;
    AnnounceLoadTask(AnnounceInfoActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }
    public void run() {
        activity.load(value);
    }
}
