package com.ralmenix.smartcommunity.ui.login;

/**
 * Deferred call to accountAltLogin with the phone captured at construction.
 */
class PassSettingAltTaskRunnable implements Runnable {
    final PassSettingActivity_ activity;
    final String phone;

    PassSettingAltTaskRunnable(PassSettingActivity_ activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        PassSettingActivity_.invokeSuperShowMsg(activity, phone);
    }
}
