package com.ralmenix.smartcommunity.ui.login;

/**
 * Defers LoginActivity_.callSuperShowMsg with the given message until run.
 */
class LoginActionRunnable implements Runnable {
    final String message;
    final LoginActivity_ activity;

    LoginActionRunnable(LoginActivity_ loginActivity, String string) {
        activity = loginActivity;
        message = string;
    }

    @Override
    public void run() {
        LoginActivity_.callSuperShowMsg(activity, message);
    }
}
