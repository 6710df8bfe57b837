/*
 * Keeps a string from construction and passes it to the activity's sendCodeFormPhone when run,
 * letting the call be queued as a Runnable.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class ChangePasswordShowTipsTask implements Runnable {
    final ChangePasswordActivity_ activity;
    final String value;

    ChangePasswordShowTipsTask(ChangePasswordActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.sendCodeFormPhone(value);
    }
}
