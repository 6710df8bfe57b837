/*
 * Runnable that captures an activity and a message when it is built, and when run passes both
 * unchanged to NoDisturbPstnActivity_.callSuperShowTips.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class NoDisturbPstnShowTipsTask implements Runnable {

    final NoDisturbPstnActivity_ activity;
    final String message;

    NoDisturbPstnShowTipsTask(NoDisturbPstnActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        NoDisturbPstnActivity_.callSuperShowTips(activity, message);
    }
}
