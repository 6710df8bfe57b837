/*
 * Runnable that hands its stored string to the activity's show method when run.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class RefundShowTask implements Runnable {
    RefundActivity_ activity;
    String value;
    RefundShowTask(RefundActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }
    public void run() {
        activity.show(value);
    }
}
