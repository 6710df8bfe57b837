package com.ralmenix.smartcommunity.ui.personalcenter;

class ChangePasswordTask implements Runnable {
    final ChangePasswordActivity_ activity;
    final String value;

    ChangePasswordTask(ChangePasswordActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.reloadAccountMessage(value);
    }
}
