package com.ralmenix.smartcommunity.ui.doorguard;

/**
 * Defers callSuperHidProgress on the given activity so it can be posted and run later.
 */
class VisitorRecordHideProgressRunnable implements Runnable {
    final VisitorRecordActivity_ activity;

    VisitorRecordHideProgressRunnable(VisitorRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VisitorRecordActivity_.callSuperHidProgress(activity);
    }
}
