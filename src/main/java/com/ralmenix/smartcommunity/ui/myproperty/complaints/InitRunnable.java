/*
 * Calls init on the generated add-complaint activity when run, so that setup can be posted and
 * done later.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

class InitRunnable implements Runnable {
    final AddComplaintsActivity_ activity;

    InitRunnable(AddComplaintsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.init();
    }
}
