/*
 * Runnable that captures an activity and a message when it is built, and when run passes both
 * unchanged to LocalNotDisturbingActivity_.callSuperShowMsg.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

class LocalNotDisturbingShowMsgTask implements Runnable {

    final LocalNotDisturbingActivity_ activity;
    final String message;

    LocalNotDisturbingShowMsgTask(LocalNotDisturbingActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        LocalNotDisturbingActivity_.callSuperShowMsg(activity, message);
    }
}
