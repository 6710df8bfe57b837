/*
 * Runnable that, when run, calls the superclass hidProgress of an MTopAllActivity_ through its
 * static callSuperHidProgress hook.
 */
package com.ralmenix.smartcommunity.ui.message;

class HidProgressRunnable implements Runnable {

    final MTopAllActivity_ activity;

    HidProgressRunnable(MTopAllActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MTopAllActivity_.callSuperHidProgress(this.activity);
    }
}
