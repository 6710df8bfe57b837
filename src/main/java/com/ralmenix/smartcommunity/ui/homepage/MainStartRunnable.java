package com.ralmenix.smartcommunity.ui.homepage;

/**
 * Deferred call to the activity's postLayoutTask, made when the runnable runs.
 */
class MainStartRunnable implements Runnable {
    final MainActivity activity;
    MainStartRunnable(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.postLayoutTask();
    }
}
