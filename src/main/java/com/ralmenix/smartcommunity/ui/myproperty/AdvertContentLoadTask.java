/*
 * Runnable that hands its stored string to the activity's load method when run, so the call can be
 * posted for later.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class AdvertContentLoadTask implements Runnable {
    AdvertContentInfoActivity_ activity;
    String value;
    AdvertContentLoadTask(AdvertContentInfoActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }
    public void run() {
        activity.load(value);
    }
}
