/*
 * Runnable that captures an activity and a message when it is built, and when run passes both
 * unchanged to RemindSettingActivity_.doShowTips.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class RemindShowTipsTask implements Runnable {

    final RemindSettingActivity_ activity;
    final String message;

    RemindShowTipsTask(RemindSettingActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        RemindSettingActivity_.doShowTips(activity, message);
    }
}
