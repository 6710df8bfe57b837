/*
 * Keeps the activity and text so that callSuperShowMsg can be invoked later as a Runnable. It goes
 * through the activity's static entry point rather than an instance method.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Forwards its text to callSuperShowMsg, while AccountManagmentShowTipsRunnable uses callSuperShowTips instead.
 */
class AccountManagmentShowMsgRunnable implements Runnable{
    final AccountManagmentActivity_ activity;
    final String text;
    AccountManagmentShowMsgRunnable(AccountManagmentActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        AccountManagmentActivity_.callSuperShowMsg(this.activity, this.text);
    }
}
