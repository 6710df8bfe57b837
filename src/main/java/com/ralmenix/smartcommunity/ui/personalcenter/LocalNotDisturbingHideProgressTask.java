/*
 * Runnable that, when run, passes the activity it was built with to the static
 * LocalNotDisturbingActivity_.callSuperHidProgress helper.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class LocalNotDisturbingHideProgressTask implements Runnable {

    final LocalNotDisturbingActivity_ activity;

    LocalNotDisturbingHideProgressTask(LocalNotDisturbingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LocalNotDisturbingActivity_.callSuperHidProgress(activity);
    }
}
