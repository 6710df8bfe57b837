/*
 * Runnable that only calls the main activity's postLayoutTask when it is run.
 */
package com.ralmenix.smartcommunity.ui.homepage;

class MainPostLayoutTaskRunnable implements Runnable {
    final MainActivity activity;
    MainPostLayoutTaskRunnable(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.postLayoutTask();
    }
}
