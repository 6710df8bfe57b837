/*
 * Runnable that captures an activity and a message at construction and, when run, passes both to
 * NotOwnerIdentityVerifyActivity_.callSuperShowMsg.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class VerifyShowMsgRunnable implements Runnable {
    final NotOwnerIdentityVerifyActivity_ activity;
    final String message;

    VerifyShowMsgRunnable(
            NotOwnerIdentityVerifyActivity_ activity,
            String str) {
        this.activity = activity;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        NotOwnerIdentityVerifyActivity_.callSuperShowMsg(this.activity, this.message);
    }
}
