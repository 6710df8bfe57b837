package com.ralmenix.smartcommunity.ui.personalcenter;

class MediaSettingReloadTask implements Runnable {
    final MediaSettingActivity_ activity;

    MediaSettingReloadTask(MediaSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reload();
    }
}
