/*
 * Keeps a string from construction and passes it to the activity's reloadAccountMessage when run,
 * so the call can happen later as a Runnable.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class ChangePasswordShowMsgTask implements Runnable {
    final ChangePasswordActivity_ activity;
    final String value;

    ChangePasswordShowMsgTask(ChangePasswordActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.reloadAccountMessage(value);
    }
}
