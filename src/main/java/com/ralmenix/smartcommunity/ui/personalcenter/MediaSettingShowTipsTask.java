/*
 * Keeps a value from construction and calls the activity's selectResolution with it when run, so
 * the call can be deferred.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class MediaSettingShowTipsTask implements Runnable {
    final MediaSettingActivity_ activity;
    final String value;

    MediaSettingShowTipsTask(MediaSettingActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.selectResolution(value);
    }
}
