/*
 * Runnable that calls SystemNotifyActivity_.callSuperHidProgress on the held activity when run, so
 * the call can be scheduled.
 */
package com.ralmenix.smartcommunity.ui.message;

class SystemNotifyHideProgressRunnable implements Runnable {
    final SystemNotifyActivity_ activity;

    SystemNotifyHideProgressRunnable(SystemNotifyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SystemNotifyActivity_.callSuperHidProgress(this.activity);
    }
}
