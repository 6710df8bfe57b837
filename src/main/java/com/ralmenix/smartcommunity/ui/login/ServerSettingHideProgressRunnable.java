package com.ralmenix.smartcommunity.ui.login;

/**
 * When posted, calls callSuperOnValidateFinished for the activity.
 */
class ServerSettingRunnable3 implements Runnable {
    final ServerSettingActivity_ activity;

    ServerSettingRunnable3(ServerSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ServerSettingActivity_.callSuperOnValidateFinished(activity);
    }
}
