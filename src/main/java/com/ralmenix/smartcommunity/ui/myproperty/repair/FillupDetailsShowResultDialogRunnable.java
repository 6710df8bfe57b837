/*
 * Holds an activity and a message so that showResultDialog can be deferred and performed whenever
 * this Runnable is run.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

class FillupDetailsShowResultDialogRunnable implements Runnable {

    private final FillupDetailsActivity_ activity;
    private final String message;

    FillupDetailsShowResultDialogRunnable(FillupDetailsActivity_ activity, String message) {
        this.activity=activity;
        this.message=message;
    }

    @Override
    public void run() {
        activity.showResultDialog(message);
    }
}
