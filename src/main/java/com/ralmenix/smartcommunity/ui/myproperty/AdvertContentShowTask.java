/*
 * Runnable that hands its stored string to the activity's show method when run, so the call can be
 * deferred.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

class AdvertContentShowTask implements Runnable {
    AdvertContentInfoActivity_ activity;
    String value;
    AdvertContentShowTask(AdvertContentInfoActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }
    public void run() {
        activity.show(value);
    }
}
