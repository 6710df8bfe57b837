/*
 * Runnable that, when run, makes the given order activity call its superclass progress-hiding
 * implementation.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class HideProgressTask implements Runnable {
    final MyOrderActivity_ activity;
    HideProgressTask(MyOrderActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        MyOrderActivity_.callSuperHidProgress(activity);
    }
}
