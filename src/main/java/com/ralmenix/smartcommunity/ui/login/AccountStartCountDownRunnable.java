package com.ralmenix.smartcommunity.ui.login;

class AccountStartCountDownRunnable implements Runnable {
    final AccountLoginFragment_ fragment;

    AccountStartCountDownRunnable(AccountLoginFragment_ accountLoginFragment) {
        this.fragment=accountLoginFragment;
    }

    @Override
    public void run() {
        // Runs the superclass countdown later, wherever this runnable is posted.
        AccountLoginFragment_.callSuperStartCountDown(fragment);
    }
}
