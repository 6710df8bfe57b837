/*
 * Keeps the phone string from construction and passes it to the activity's showAccount when run,
 * so the call can be deferred.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class MoreSettingShowTipsTask implements Runnable {
    final MoreSettingActivity_ activity;

    final String phone;

    MoreSettingShowTipsTask(MoreSettingActivity_ activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        activity.showAccount(phone);
    }
}
