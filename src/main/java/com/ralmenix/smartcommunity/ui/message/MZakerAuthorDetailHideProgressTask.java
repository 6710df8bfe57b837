/*
 * Defers hiding progress on the captured activity: when run, it calls the static
 * callSuperHidProgress bridge with it.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that calls MZakerAuthorDetailActivity_.callSuperHidProgress for the captured activity.
 */
class MZakerAuthorDetailHideProgressTask implements Runnable {

    final MZakerAuthorDetailActivity_ activity;

    MZakerAuthorDetailHideProgressTask(MZakerAuthorDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MZakerAuthorDetailActivity_.callSuperHidProgress(this.activity);
    }
}
