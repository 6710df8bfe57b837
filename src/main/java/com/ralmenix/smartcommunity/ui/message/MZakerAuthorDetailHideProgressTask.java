package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that calls MZakerAuthorDetailActivity_.callSuperHidProgress for the captured activity.
 */
class MZakerAuthorDetailRefreshTask implements Runnable {

    final MZakerAuthorDetailActivity_ activity;

    MZakerAuthorDetailRefreshTask(MZakerAuthorDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MZakerAuthorDetailActivity_.callSuperHidProgress(this.activity);
    }
}
