package com.ralmenix.smartcommunity.ui.personalcenter;

class ChangePasswordTaskTwo implements Runnable {
    final ChangePasswordActivity_ activity;
    final String value;

    ChangePasswordTaskTwo(ChangePasswordActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.sendCodeFormPhone(value);
    }
}
