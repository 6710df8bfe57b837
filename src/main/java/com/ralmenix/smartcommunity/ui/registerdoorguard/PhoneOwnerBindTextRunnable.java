package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable that passes the held text to the activity's static access$6000 when run.
 */
class PhoneOwnerBindTextRunnable implements Runnable {
    final PhoneOwnerBindTalkbackActivity_ activity;
    final String text;

    PhoneOwnerBindTextRunnable(PhoneOwnerBindTalkbackActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        PhoneOwnerBindTalkbackActivity_.access$6000(activity, this.text);
    }
}
