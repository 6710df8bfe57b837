/*
 * Runnable that, when run, hands its stored message to showRemindMessage on the activity.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class RemindShowMsgTask implements Runnable {
    final RemindSettingActivity_ activity;
    final String message;

    RemindShowMsgTask(final RemindSettingActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showRemindMessage(message);
    }
}
