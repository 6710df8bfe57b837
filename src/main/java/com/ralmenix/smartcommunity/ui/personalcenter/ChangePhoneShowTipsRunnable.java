package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Holds the message from construction and hands it to callSuperShowTips when run.
 */
class ChangePhoneShowTipsRunnable implements Runnable{
    final ChangePhoneActivity_ activity;
    final String message;
    ChangePhoneShowTipsRunnable(ChangePhoneActivity_ activity, String str) {
        this.activity = activity;
        this.message = str;
    }

    @Override
    public void run() {
        ChangePhoneActivity_.callSuperShowTips(this.activity, this.message);
    }
}
