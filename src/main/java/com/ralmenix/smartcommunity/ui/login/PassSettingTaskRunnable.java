package com.ralmenix.smartcommunity.ui.login;

/**
 * Deferred call to accountRegister with the phone captured at construction.
 */
class PassSettingTaskRunnable implements Runnable {
    final PassSettingActivity_ activity;
    final String phone;

    PassSettingTaskRunnable(PassSettingActivity_ activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        PassSettingActivity_.invokeSuperShowTips(activity, phone);
    }
}
