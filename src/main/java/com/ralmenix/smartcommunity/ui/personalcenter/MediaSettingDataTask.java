package com.ralmenix.smartcommunity.ui.personalcenter;

class MediaSettingDataTask implements Runnable {
    final MediaSettingActivity_ activity;
    final String value;

    MediaSettingDataTask(MediaSettingActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.selectResolution(value);
    }
}
