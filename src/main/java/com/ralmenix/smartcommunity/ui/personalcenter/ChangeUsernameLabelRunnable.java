package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Forwards its text to callSuperShowTips, while ChangeUsernameStringRunnable uses callSuperShowMsg instead.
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
        ChangeUsernameActivity_.callSuperShowTips(this.activity, this.text);
    }
}
