package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Forwards str to access$6000, while the sibling label runnable uses access$5900 instead.
 */
class AccountManagmentTextRunnable implements Runnable{
    final AccountManagmentActivity_ activity;
    final String str;
    AccountManagmentTextRunnable(AccountManagmentActivity_ activity, String str) {
        this.activity = activity;
        this.str = str;
    }

    @Override
    public void run() {
        AccountManagmentActivity_.access$6000(this.activity, this.str);
    }
}
