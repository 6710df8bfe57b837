package com.ralmenix.smartcommunity.ui.doorguard;

/**
 * Defers refreshInternal on the given activity so it can be posted and run later.
 */
class VisitorRecordRefreshRunnable implements Runnable {
    final VisitorRecordActivity_ activity;

    VisitorRecordRefreshRunnable(VisitorRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VisitorRecordActivity_.callSuperHidProgress(activity);
    }
}
