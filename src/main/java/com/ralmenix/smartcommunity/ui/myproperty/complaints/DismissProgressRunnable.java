/*
 * Runnable that, when run, hides the progress indicator of a ComplaintsDetailActivity_ through its
 * static callSuperHidProgress helper, so the call can be scheduled as a task.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

class DismissProgressRunnable implements Runnable {
    final ComplaintsDetailActivity_ activity;

    DismissProgressRunnable(ComplaintsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ComplaintsDetailActivity_.callSuperHidProgress(this.activity);
    }
}
