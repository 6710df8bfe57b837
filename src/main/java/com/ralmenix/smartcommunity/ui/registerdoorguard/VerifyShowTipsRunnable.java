/*
 * Runnable that captures an activity and a message at construction and, when run, hands both to
 * NotOwnerIdentityVerifyActivity_.callSuperShowTips; the message is fixed once built.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class VerifyShowTipsRunnable implements Runnable {
    final NotOwnerIdentityVerifyActivity_ activity;
    final String message;

    VerifyShowTipsRunnable(
            NotOwnerIdentityVerifyActivity_ activity,
            String str) {
        this.activity = activity;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        NotOwnerIdentityVerifyActivity_.callSuperShowTips(this.activity, this.message);
    }
}
