package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable that passes the held message to the activity's static access$5900 when it runs.
 */
class PhoneOwnerBindMessageRunnable implements Runnable {
    final PhoneOwnerBindTalkbackActivity_ activity;
    final String message;

    PhoneOwnerBindMessageRunnable(PhoneOwnerBindTalkbackActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        PhoneOwnerBindTalkbackActivity_.access$5900(activity, this.message);
    }
}
