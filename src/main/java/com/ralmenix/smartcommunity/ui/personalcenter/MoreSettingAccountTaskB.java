package com.ralmenix.smartcommunity.ui.personalcenter;

class MoreSettingAccountTaskB implements Runnable {
    final MoreSettingActivity_ activity;

    final String phone;

    MoreSettingAccountTaskB(MoreSettingActivity_ activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        activity.showAccount(phone);
    }
}
