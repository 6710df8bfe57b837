/*
 * Runnable that hands its stored string to the activity's load method when run.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class RefundLoadTask implements Runnable {
    RefundActivity_ activity;
    String value;
    RefundLoadTask(RefundActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }
    public void run() {
        activity.load(value);
    }
}
