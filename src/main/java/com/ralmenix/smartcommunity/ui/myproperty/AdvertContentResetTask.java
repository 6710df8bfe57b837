/*
 * Runnable that calls the activity's reset method when run, so the reset can be deferred.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class AdvertContentResetTask implements Runnable {
    AdvertContentInfoActivity_ activity;
    AdvertContentResetTask(AdvertContentInfoActivity_ activity) {
        this.activity = activity;
    }
    public void run() {
        activity.reset();
    }
}
