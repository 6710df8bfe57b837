package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Holds the message from construction and hands it to access$6000 when run.
 */
class ChangePhoneRunnable implements Runnable{
    final ChangePhoneActivity_ activity;
    final String message;
    ChangePhoneRunnable(ChangePhoneActivity_ activity, String str) {
        this.activity = activity;
        this.message = str;
    }

    @Override
    public void run() {
        ChangePhoneActivity_.access$6000(this.activity, this.message);
    }
}
