/*
 * Defers MediaSettingActivity_'s reload() so the call can be handed over as a Runnable and run
 * later.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class MediaSettingHideProgressTask implements Runnable {
    final MediaSettingActivity_ activity;

    MediaSettingHideProgressTask(MediaSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reload();
    }
}
