package com.ralmenix.smartcommunity.ui.login;

/**
 * Carries the phone into callSuperOnCheckAccountSuccess when posted.
 */
class FindPasswordRunnable implements Runnable {
    final FindPasswordActivity_ activity;
    final String phone;

    FindPasswordRunnable(FindPasswordActivity_ activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        FindPasswordActivity_.invokeSuperShowMsg(activity, phone);
    }
}
