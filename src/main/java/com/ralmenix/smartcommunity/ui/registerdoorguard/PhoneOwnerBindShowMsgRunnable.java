package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable that passes the held message to the activity's static callSuperShowMsg when it runs.
 */
class PhoneOwnerBindShowMsgRunnable implements Runnable {
    final PhoneOwnerBindTalkbackActivity_ activity;
    final String message;

    PhoneOwnerBindShowMsgRunnable(PhoneOwnerBindTalkbackActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        PhoneOwnerBindTalkbackActivity_.callSuperShowMsg(activity, this.message);
    }
}
