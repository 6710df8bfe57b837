/*
 * Posted by FindPasswordActivity_.showTips on its main-looper handler; run passes the text held in
 * phone to the superclass showTips.
 */
package com.ralmenix.smartcommunity.ui.login;

/**
 * Carries the text into invokeSuperShowTips when posted.
 */
class FindPasswordShowTipsRunnable implements Runnable {
    final FindPasswordActivity_ activity;
    final String phone;

    FindPasswordShowTipsRunnable(FindPasswordActivity_ activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        FindPasswordActivity_.invokeSuperShowTips(activity, phone);
    }
}
