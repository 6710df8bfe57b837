/*
 * Posted by LoginActivity_.showMsg on its main-looper handler; run reaches LoginActivity's own
 * showMsg instead of the override that posted it.
 */
package com.ralmenix.smartcommunity.ui.login;

/**
 * Defers LoginActivity_.callSuperShowMsg with the given message until run.
 */
class LoginActivityShowMsgRunnable implements Runnable {
    final String message;
    final LoginActivity_ activity;

    LoginActivityShowMsgRunnable(LoginActivity_ loginActivity, String string) {
        activity = loginActivity;
        message = string;
    }

    @Override
    public void run() {
        LoginActivity_.callSuperShowMsg(activity, message);
    }
}
