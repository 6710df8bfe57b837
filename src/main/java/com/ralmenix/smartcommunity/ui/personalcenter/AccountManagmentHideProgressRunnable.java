package com.ralmenix.smartcommunity.ui.personalcenter;

/**
 * Carries no data; run only calls callSuperHidProgress on the held activity.
 */
class AccountManagmentHideProgressRunnable implements Runnable{
    final AccountManagmentActivity_ activity;
    AccountManagmentHideProgressRunnable(AccountManagmentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AccountManagmentActivity_.callSuperHidProgress(this.activity);
    }
}
