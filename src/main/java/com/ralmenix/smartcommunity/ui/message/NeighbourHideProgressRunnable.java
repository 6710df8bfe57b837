/*
 * Holds one activity reference so the neighbour home screen's superclass hide-progress step can be
 * handed off as a Runnable.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Calls NeighbourHomeActivity_.callSuperHidProgress on the activity given at construction.
 */
class NeighbourHideProgressRunnable implements Runnable {
    final NeighbourHomeActivity_ activity;

    NeighbourHideProgressRunnable(NeighbourHomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NeighbourHomeActivity_.callSuperHidProgress(activity);
    }
}
