package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Forwards its text to callSuperShowMsg, while AccountManagmentTextRunnable uses callSuperShowTips instead.
 */
class AccountManagmentLabelRunnable implements Runnable{
    final AccountManagmentActivity_ activity;
    final String text;
    AccountManagmentLabelRunnable(AccountManagmentActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        AccountManagmentActivity_.callSuperShowMsg(this.activity, this.text);
    }
}
