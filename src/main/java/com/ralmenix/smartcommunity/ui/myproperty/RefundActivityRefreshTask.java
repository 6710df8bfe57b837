/*
 * Runnable that calls the activity's refresh method when run, so the refresh can be deferred.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class RefundActivityRefreshTask implements Runnable {
    RefundActivity_ activity;
    RefundActivityRefreshTask(RefundActivity_ activity) {
        this.activity = activity;
    }
    public void run() {
        activity.refresh();
    }
}
