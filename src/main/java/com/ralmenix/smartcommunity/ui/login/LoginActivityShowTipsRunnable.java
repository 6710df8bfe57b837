/*
 * Runnable holding a LoginActivity_ and a text; when run, it passes both to the static
 * LoginActivity_.invokeSuperShowTips helper.
 */
package com.ralmenix.smartcommunity.ui.login;

class LoginActivityShowTipsRunnable implements Runnable {

    final LoginActivity_ activity;
    final String text;

    LoginActivityShowTipsRunnable(LoginActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        LoginActivity_.invokeSuperShowTips(activity, text);
    }

}
