/*
 * Defers a call to the held ChangePasswordActivity_'s reload() until run, so the call can be
 * handed over as a Runnable.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class ChangePasswordHideProgressTask implements Runnable {
    final ChangePasswordActivity_ activity;

    ChangePasswordHideProgressTask(ChangePasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reload();
    }
}
