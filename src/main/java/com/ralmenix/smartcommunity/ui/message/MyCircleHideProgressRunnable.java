/*
 * Runnable that, when run, passes its stored activity to MyCircleActivity_.callSuperHidProgress.
 */
package com.ralmenix.smartcommunity.ui.message;

class MyCircleHideProgressRunnable implements Runnable {
    final MyCircleActivity_ activity;

    MyCircleHideProgressRunnable(MyCircleActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyCircleActivity_.callSuperHidProgress(activity);
    }
}
