package com.ralmenix.smartcommunity.ui.login;

/**
 * Deferred call to the superclass showTips with the text captured at construction.
 */
class PassSettingShowTipsRunnable implements Runnable {
    final PassSettingActivity_ activity;
    final String phone;

    PassSettingShowTipsRunnable(PassSettingActivity_ activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        PassSettingActivity_.invokeSuperShowTips(activity, phone);
    }
}
