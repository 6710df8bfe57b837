package com.ralmenix.smartcommunity.ui.registerdoorguard;

/**
 * Runnable that calls the activity's static callSuperHidProgress with the held activity.
 */
class PhoneOwnerBindHideProgressRunnable implements Runnable {
    final PhoneOwnerBindTalkbackActivity_ activity;

    PhoneOwnerBindHideProgressRunnable(PhoneOwnerBindTalkbackActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        PhoneOwnerBindTalkbackActivity_.callSuperHidProgress(activity);
    }
}
