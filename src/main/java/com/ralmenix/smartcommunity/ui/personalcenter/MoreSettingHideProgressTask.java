/*
 * Defers MoreSettingActivity_'s refreshSettings() so the call can be handed over as a Runnable and
 * run later.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class MoreSettingHideProgressTask implements Runnable {
    final MoreSettingActivity_ activity;

    MoreSettingHideProgressTask(MoreSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshSettings();
    }
}
