package com.ralmenix.smartcommunity.ui.login;

/**
 * Carries the URL so callSuperOnSaveUmsServerUrlFinished receives it when posted.
 */
class ServerSettingRunnable implements Runnable {
    final ServerSettingActivity_ activity;
    final String url;

    ServerSettingRunnable(ServerSettingActivity_ activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        ServerSettingActivity_.callSuperShowMsg(activity, url);
    }
}
