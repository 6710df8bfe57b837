/*
 * Keeps the phone string from construction and passes it to the activity's updateAccount when run,
 * so the update can be deferred.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class MoreSettingShowMsgTask implements Runnable {
    final MoreSettingActivity_ activity;

    final String phone;

    MoreSettingShowMsgTask(MoreSettingActivity_ activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        activity.updateAccount(phone);
    }
}
