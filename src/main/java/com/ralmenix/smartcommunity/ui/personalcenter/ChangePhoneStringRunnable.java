package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Unlike ChangePhoneRunnable, this passes its message to access$5900 rather than access$6000.
 */
class ChangePhoneStringRunnable implements Runnable{
    final ChangePhoneActivity_ activity;
    final String message;
    ChangePhoneStringRunnable(ChangePhoneActivity_ activity, String str) {
        this.activity = activity;
        this.message = str;
    }

    @Override
    public void run() {
        ChangePhoneActivity_.access$5900(this.activity, this.message);
    }
}
