/*
 * Runnable that captures an activity and a message when it is built, and when run passes both
 * unchanged to NoDisturbPstnActivity_.callSuperShowMsg.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class NoDisturbPstnShowMsgTask implements Runnable {

    final NoDisturbPstnActivity_ activity;
    final String message;

    NoDisturbPstnShowMsgTask(NoDisturbPstnActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        NoDisturbPstnActivity_.callSuperShowMsg(activity, message);
    }
}
