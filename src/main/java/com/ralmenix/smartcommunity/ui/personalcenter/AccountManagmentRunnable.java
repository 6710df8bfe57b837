package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Carries no data; run only calls callSuperHidProgress on the held activity.
 */
class AccountManagmentRunnable implements Runnable{
    final AccountManagmentActivity_ activity;
    AccountManagmentRunnable(AccountManagmentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AccountManagmentActivity_.callSuperHidProgress(this.activity);
    }
}
