/*
 * Runnable that, when run, passes its stored activity to
 * MCircleDetailActivity_.callSuperHidProgress.
 */
package com.ralmenix.smartcommunity.ui.message;

class CircleDetailHideProgressRunnable implements Runnable {
    final MCircleDetailActivity_ activity;

    CircleDetailHideProgressRunnable(MCircleDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MCircleDetailActivity_.callSuperHidProgress(activity);
    }
}
