package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Forwards its text to access$5900, while ChangeUsernameStringRunnable uses access$5600 instead.
 */
class ChangeUsernameLabelRunnable implements Runnable{
    final ChangeUsernameActivity_ activity;
    final String text;
    ChangeUsernameLabelRunnable(ChangeUsernameActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        ChangeUsernameActivity_.access$5900(this.activity, this.text);
    }
}
