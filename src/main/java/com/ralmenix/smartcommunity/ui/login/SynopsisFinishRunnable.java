/*
 * Runnable that finishes the activity it holds whenever it is run.
 */
package com.ralmenix.smartcommunity.ui.login;

class SynopsisFinishRunnable implements Runnable {

    final SynopsisActivity activity;

    SynopsisFinishRunnable(SynopsisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
