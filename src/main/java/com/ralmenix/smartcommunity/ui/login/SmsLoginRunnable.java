package com.ralmenix.smartcommunity.ui.login;

/**
 * When posted, calls SMSLoginFragment_.callSuperStartCountDown for the fragment.
 */
class SmsLoginRunnable implements java.lang.Runnable {
    final SMSLoginFragment_ fragment;

    SmsLoginRunnable(SMSLoginFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SMSLoginFragment_.callSuperStartCountDown(fragment);
    }
}
