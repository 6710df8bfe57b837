/*
 * Runnable posted by hidProgress that calls the base hidProgress on the main thread through
 * superHidProgress.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.housemanage;

class HideProgressTask implements Runnable {
    final CloudIntercomActivity_ activity;

    HideProgressTask(CloudIntercomActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superHidProgress();
    }
}
