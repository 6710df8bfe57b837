package com.ralmenix.smartcommunity.ui.personalcenter;

class MoreSettingRefreshTask implements Runnable {
    final MoreSettingActivity_ activity;

    MoreSettingRefreshTask(MoreSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshSettings();
    }
}
