/*
 * Defers hiding progress: the activity captured at construction is kept until this is run, then
 * passed to callSuperHidProgress.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that calls FindNeighbourActivity_.callSuperHidProgress for the captured activity.
 */
class FindNeighbourHideProgressTask implements Runnable {

    final FindNeighbourActivity_ activity;

    FindNeighbourHideProgressTask(FindNeighbourActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FindNeighbourActivity_.callSuperHidProgress(this.activity);
    }
}
