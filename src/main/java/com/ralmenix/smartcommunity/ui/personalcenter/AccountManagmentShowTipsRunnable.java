package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Forwards str to callSuperShowTips, while the sibling label runnable uses callSuperShowMsg instead.
 */
class AccountManagmentShowTipsRunnable implements Runnable{
    final AccountManagmentActivity_ activity;
    final String str;
    AccountManagmentShowTipsRunnable(AccountManagmentActivity_ activity, String str) {
        this.activity = activity;
        this.str = str;
    }

    @Override
    public void run() {
        AccountManagmentActivity_.callSuperShowTips(this.activity, this.str);
    }
}
