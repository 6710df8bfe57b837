/*
 * Defers hiding progress: the captured activity is kept until run, then handed to the static
 * callSuperHidProgress bridge.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that calls MTopicDetailActivity_.callSuperHidProgress for the captured activity.
 */
class MTopicDetailHideProgressTask implements Runnable {

    final MTopicDetailActivity_ activity;

    MTopicDetailHideProgressTask(MTopicDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MTopicDetailActivity_.callSuperHidProgress(this.activity);
    }
}
