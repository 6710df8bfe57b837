/*
 * Captures an activity and a text at construction so that a later run hands the text to
 * ChangeUsernameActivity_'s static callSuperShowTips, letting the tips call be deferred as a
 * Runnable.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Forwards its text to callSuperShowTips, while ChangeUsernameShowMsgRunnable uses callSuperShowMsg instead.
 */
class ChangeUsernameShowTipsRunnable implements Runnable{
    final ChangeUsernameActivity_ activity;
    final String text;
    /**
     * Both values are final and fixed here, so each instance delivers exactly one text to one
     * activity.
     */
    ChangeUsernameShowTipsRunnable(ChangeUsernameActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        ChangeUsernameActivity_.callSuperShowTips(this.activity, this.text);
    }
}
