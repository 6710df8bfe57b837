/*
 * Keeps a reference to the fragment from the time the task is posted until it runs, when the
 * superclass countdown start is reached through the static bridge.
 */
package com.ralmenix.smartcommunity.ui.login;

/**
 * When posted, calls SMSLoginFragment_.callSuperStartCountDown for the fragment.
 */
class SmsLoginStartCountDownRunnable implements java.lang.Runnable {
    final SMSLoginFragment_ fragment;

    SmsLoginStartCountDownRunnable(SMSLoginFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SMSLoginFragment_.callSuperStartCountDown(fragment);
    }
}
