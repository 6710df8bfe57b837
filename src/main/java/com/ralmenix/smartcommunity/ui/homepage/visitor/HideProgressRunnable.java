/*
 * Runnable posted to the main-thread handler that calls superHideProgress, so the inherited hide
 * runs on the UI thread.
 */
package com.ralmenix.smartcommunity.ui.homepage.visitor;

class HideProgressRunnable implements Runnable {

    final VisitorRecordsActivity_ activity;

    HideProgressRunnable(VisitorRecordsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superHideProgress();
    }
}
