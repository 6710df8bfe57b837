/*
 * Captures the activity and the tip text when showTips posts it; run hands both to the static
 * bridge, which reaches the superclass version instead of posting again.
 */
package com.ralmenix.smartcommunity.ui.login;

/**
 * Carries the text so callSuperShowTips receives it when posted.
 */
class ServerSettingShowTipsRunnable implements Runnable {
    final ServerSettingActivity_ activity;
    final String url;

    ServerSettingShowTipsRunnable(ServerSettingActivity_ activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        ServerSettingActivity_.callSuperShowTips(activity, url);
    }
}
