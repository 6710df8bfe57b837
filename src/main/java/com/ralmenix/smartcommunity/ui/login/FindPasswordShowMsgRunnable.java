/*
 * Posted by FindPasswordActivity_.showMsg on its main-looper handler; run passes the text held in
 * phone to the superclass showMsg.
 */
package com.ralmenix.smartcommunity.ui.login;

/**
 * Carries the text into invokeSuperShowMsg when posted.
 */
class FindPasswordShowMsgRunnable implements Runnable {
    final FindPasswordActivity_ activity;
    final String phone;

    FindPasswordShowMsgRunnable(FindPasswordActivity_ activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        FindPasswordActivity_.invokeSuperShowMsg(activity, phone);
    }
}
