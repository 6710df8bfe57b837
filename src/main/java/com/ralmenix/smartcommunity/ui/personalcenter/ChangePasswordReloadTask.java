package com.ralmenix.smartcommunity.ui.personalcenter;

class ChangePasswordReloadTask implements Runnable {
    final ChangePasswordActivity_ activity;

    ChangePasswordReloadTask(ChangePasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reload();
    }
}
