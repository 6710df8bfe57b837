package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable that passes the held text to the activity's static callSuperShowTips when run.
 */
class PhoneOwnerBindShowTipsRunnable implements Runnable {
    final PhoneOwnerBindTalkbackActivity_ activity;
    final String text;

    PhoneOwnerBindShowTipsRunnable(PhoneOwnerBindTalkbackActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        PhoneOwnerBindTalkbackActivity_.callSuperShowTips(activity, this.text);
    }
}
