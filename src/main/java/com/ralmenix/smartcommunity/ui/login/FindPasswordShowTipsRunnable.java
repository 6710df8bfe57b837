package com.ralmenix.smartcommunity.ui.login;

/**
 * Carries the phone into callSuperOnCheckAccountFailed when posted.
 */
class FindPasswordRunnable2 implements Runnable {
    final FindPasswordActivity_ activity;
    final String phone;

    FindPasswordRunnable2(FindPasswordActivity_ activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        FindPasswordActivity_.invokeSuperShowTips(activity, phone);
    }
}
