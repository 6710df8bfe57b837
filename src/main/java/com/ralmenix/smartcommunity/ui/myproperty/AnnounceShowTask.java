/*
 * Runnable that hands its stored string to the activity's show method when run, deferring the
 * call.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class AnnounceShowTask implements Runnable {
    AnnounceInfoActivity_ activity;
    String value;
    AnnounceShowTask(AnnounceInfoActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }
    public void run() {
        activity.show(value);
    }
}
