package com.ralmenix.smartcommunity.ui.login;

/**
 * Carries the URL so callSuperOnSaveApiServerUrlFinished receives it when posted.
 */
class ServerSettingRunnable2 implements Runnable {
    final ServerSettingActivity_ activity;
    final String url;

    ServerSettingRunnable2(ServerSettingActivity_ activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        ServerSettingActivity_.callSuperOnSaveApiServerUrlFinished(activity, url);
    }
}
