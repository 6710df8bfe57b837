/*
 * Runnable that calls reload on the generated complaints activity each time it is run.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

class ReloadRunnable implements Runnable {

    ReloadRunnable(ComplaintsMainActivity_ activity) {
        this.activity = activity;
    }

    final ComplaintsMainActivity_ activity;

    @Override
    public void run() {
        activity.reload();
    }
}
