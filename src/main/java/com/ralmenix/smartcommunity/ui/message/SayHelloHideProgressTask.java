/*
 * Defers hiding progress: the captured activity is kept until run, then passed to
 * callSuperHidProgress.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that calls SayHelloActivity_.callSuperHidProgress for the captured activity.
 */
class SayHelloHideProgressTask implements Runnable {

    final SayHelloActivity_ activity;

    SayHelloHideProgressTask(SayHelloActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SayHelloActivity_.callSuperHidProgress(this.activity);
    }
}
