package com.ralmenix.smartcommunity.ui.login;

/**
 * Carries the text so callSuperShowMsg receives it when posted.
 */
class ServerSettingShowMsgRunnable implements Runnable {
    final ServerSettingActivity_ activity;
    final String url;

    ServerSettingShowMsgRunnable(ServerSettingActivity_ activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        ServerSettingActivity_.callSuperShowMsg(activity, url);
    }
}
