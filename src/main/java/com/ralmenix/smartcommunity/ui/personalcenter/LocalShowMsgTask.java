package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Defers the activity's showMsg so it can run later on the UI thread.
 */
class LocalShowMsgTask implements Runnable {

    final LocalNotDisturbingActivity_ activity;

    LocalShowMsgTask(LocalNotDisturbingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LocalNotDisturbingActivity_.callSuperHidProgress(activity);
    }
}
