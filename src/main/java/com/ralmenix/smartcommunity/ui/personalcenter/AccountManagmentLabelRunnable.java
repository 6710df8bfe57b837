package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Forwards its text to access$5900, while AccountManagmentTextRunnable uses access$6000 instead.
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
        AccountManagmentActivity_.access$5900(this.activity, this.text);
    }
}
