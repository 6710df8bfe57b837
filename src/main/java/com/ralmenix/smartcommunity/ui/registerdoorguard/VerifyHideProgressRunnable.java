/*
 * Runnable whose run() passes the held NotOwnerIdentityVerifyActivity_ to its static
 * callSuperHidProgress helper, so that call can be queued as a task.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

class VerifyHideProgressRunnable implements Runnable {
    final NotOwnerIdentityVerifyActivity_ activity;

    VerifyHideProgressRunnable(
            NotOwnerIdentityVerifyActivity_ activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        NotOwnerIdentityVerifyActivity_.callSuperHidProgress(this.activity);
    }
}
