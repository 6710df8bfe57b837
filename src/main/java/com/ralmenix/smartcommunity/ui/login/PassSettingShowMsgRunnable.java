package com.ralmenix.smartcommunity.ui.login;

/**
 * Deferred call to the superclass showMsg with the text captured at construction.
 */
class PassSettingShowMsgRunnable implements Runnable {
    final PassSettingActivity_ activity;
    final String phone;

    PassSettingShowMsgRunnable(PassSettingActivity_ activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        PassSettingActivity_.invokeSuperShowMsg(activity, phone);
    }
}
